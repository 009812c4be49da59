package unnamed;

/**
 * Stand-in for zxing's InvertedLuminanceSource, over this package's own LuminanceSource: the same
 * image with every luminance inverted.
 */
public final class InvertedLuminanceSource extends LuminanceSource {

    public final LuminanceSource delegate;

    public InvertedLuminanceSource(LuminanceSource delegate) {
        super(delegate.getWidth(), delegate.getHeight());
        this.delegate = delegate;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // A new array comes back here; zxing inverts into the row it was given and returns that.
        return invert(delegate.getRow(y, row), getWidth());
    }

    @Override
    public byte[] getMatrix() {
        return invert(delegate.getMatrix(), getWidth() * getHeight());
    }

    public static byte[] invert(byte[] values, int length) {
        byte[] inverted = new byte[length];
        for (int i = 0; i < length; i++) {
            inverted[i] = (byte) (255 - (values[i] & 0xff));
        }
        return inverted;
    }
}
