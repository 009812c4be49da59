package unnamed;

/**
 * Stand-in for the scanner library's Size: a width and height in pixels.
 */
public final class Anchor {

    public final int width;
    public final int height;

    public Anchor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The same size turned by 90 degrees. */
    public Anchor inverse() {
        return new Anchor(height, width);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
