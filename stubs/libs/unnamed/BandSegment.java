package unnamed;

/**
 * Stand-in for zxing's package-private PDF417 Codeword: one codeword read from an image row,
 * with its pixel span, bucket and value. Its row index is unknown (-1) until computed.
 */
public final class BandSegment {

    public final int startX;
    public final int endX;
    public final int bucket;
    public final int value;
    public int index = -1;

    public BandSegment(int startX, int endX, int bucket, int value) {
        this.startX = startX;
        this.endX = endX;
        this.bucket = bucket;
        this.value = value;
    }

    /** Row index as a row indicator codeword carries it. */
    public void computeIndex() {
        index = (value / 30) * 3 + bucket / 3;
    }

    public int getIndex() {
        return index;
    }

    public int getCenter() {
        return value;
    }

    public int getWidth() {
        return endX - startX;
    }

    public int getStartX() {
        return startX;
    }

    public int getEndX() {
        return endX;
    }
}
