package unnamed;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

/**
 * Pairs a finder pattern with a count that starts at zero. Increments are not synchronized.
 */
public final class CountingTile extends DataCharacter {
    public final FinderPattern delegate;
    public int count;

    public CountingTile(int width, int height, FinderPattern delegate) {
        super(width, height);
        this.delegate = delegate;
    }

    public FinderPattern getDelegate() {
        return delegate;
    }

    /**
     * Add one to the current count
     */
    public void increment() {
        count++;
    }

    /**
     * Obtain the current count
     *
     * @return the current count
     */
    public int getCount() {
        return count;
    }
}
