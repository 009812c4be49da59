/*
 * A mutable holder for a book's title, author, size and numbering. The numeric fields stay null
 * until their setter runs, so callers can tell an unset value from zero. Title and author start as
 * empty strings instead.
 */
package unnamed;

public class BookInfo {

    public Integer width = null;
    public Integer height = null;
    public String title = "";
    public String author = "";
    public Integer publishYear = null;
    public Integer pageCount = null;
    public Integer chapter = null;
    public Integer volume = null;
    public Integer edition = null;

    public String getTitle() {
        return title;
    }
    public String getAuthor() {
        return author;
    }
    public Integer getPublishYear() {
        return publishYear;
    }

    public Integer getWidth() {
        return width;
    }
    public Integer getHeight() {
        return height;
    }
    public Integer getChapter() {return chapter;}
    public Integer getVolume() {return volume;}
    public Integer getEdition() {return edition;}
    public Integer getPageCount() {return pageCount;}

    public void setTitle (String title) {
        this.title = title;
    }
    public void setAuthor (String author) {
        this.author = author;
    }
    /**
     * The setters take a primitive int and box it, so a setter can never put a field back to null.
     * Only a direct assignment to the public field can do that.
     */
    public void setPublishYear (int year) {
        publishYear = new Integer(year);
    }

    public void setWidth(int width) {
        this.width = new Integer(width);
    }
    public void setHeight(int height) {
        this.height = new Integer(height);
    }
    public void setChapter(int chapter) {
        this.chapter = new Integer(chapter);
    }
    public void setVolume(int volume) {
        this.volume = new Integer(volume);
    }
    public void setEdition(int edition) {
        this.edition = new Integer(edition);
    }
    public void setPageCount(int pageCount) {
        this.pageCount = new Integer(pageCount);
    }
}
