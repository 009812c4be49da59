package unnamed;

/**
 * Grayscale image of width by height. Luminance bytes are unsigned 0 to 255 and must be masked
 * with 0xff before comparing.
 */
public abstract class LuminanceSource {
    public final int width;
    public final int height;

    /**
     * @param width The width of the source.
     * @param height The height of the source.
     */
    public LuminanceSource(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * @return The width of the source.
     */
    public final int getWidth() {
        return width;
    }

    /**
     * @return The height of the source.
     */
    public final int getHeight() {
        return height;
    }

    /**
     * @return Whether this subclass supports counter-clockwise rotation by 90 degrees.
     */
    public boolean isRotateSupported() {
        return false;
    }

    /**
     * Returns a version of this object rotated 90 degrees counter-clockwise.
     *
     * @return A rotated version of this object.
     */
    public LuminanceSource rotateCounterClockwise() {
        throw new UnsupportedOperationException("This luminance source does not support rotation by 90 degrees.");
    }

    /**
     * Gets one row of luminance data. It allows caller to specify buffer
     * to avoid memory allocation.
     *
     * @param y The row to fetch
     * @param row A preallocated array. Always use the returned object.
     * @return An array containing the luminance data.
     */
    public abstract byte[] getRow(int y, byte[] row);

    /**
     * Returns a matrix of luminance values.
     *
     * @return The luminance values of the whole source
     */
    public abstract byte[] getMatrix();

    /**
     * @return A wrapper of this {@code LuminanceSource} which inverts the luminances it returns.
     */
    public LuminanceSource invert() {
        return new InvertedLuminanceSource(this);
    }

    @Override
    public String toString() {
        // One row buffer is reused for every row. getRow may return a different array, so the
        // result is always reassigned.
        byte[] row = new byte[width];
        // One char per pixel plus a newline per row, e.g. 3 by 2 gives 2 * 4 = 8.
        StringBuilder result = new StringBuilder(height * (width + 1));
        for (int y = 0; y < height; y++) {
            row = getRow(y, row);
            for (int x = 0; x < width; x++) {
                int luminance = row[x] & 0x0ff;
                char c;
                // Four bands of 64 levels each. The darkest pixels print as '#' and the brightest
                // as a space.
                if (luminance < 0x40) {
                    c = '#';
                } else if (luminance < 0x80) {
                    c = '+';
                } else if (luminance < 0xC0) {
                    c = '.';
                } else {
                    c = ' ';
                }
                result.append(c);
            }
            result.append('\n');
        }
        return result.toString();
    }
}
