package unnamed;

import com.google.zxing.LuminanceSource;

/** Luminance source over a cropped region of a luminance byte array,
 * optionally mirrored horizontally.
 */
public final class CroppedLuminanceSource extends LuminanceSource {

    public final byte[] data;
    public final int dataWidth;
    public final int dataHeight;
    public final int left;
    public final int top;

    public CroppedLuminanceSource(byte[] data,
                                  int dataWidth,
                                  int dataHeight,
                                  int left,
                                  int top,
                                  int width,
                                  int height,
                                  boolean reverseHorizontal) {
        super(width, height);
        // Only the right and bottom edges are checked against the data size.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
        if (reverseHorizontal) {
            // Mirroring rewrites the caller's data array in place. Building a second mirrored
            // source over the same array flips the rows back.
            reverseRows(width, height);
        }
    }

    @Override
    public byte[] getMatrix() {
        // If the crop covers the whole data, return it as is
        int width = getWidth();
        int height = getHeight();
        // Returns the backing array itself, not a copy, so writes to it change this source.
        if (width == dataWidth && height == dataHeight) {
            return data;
        }

        int area = width * height;
        byte[] matrix = new byte[area];
        // For example, dataWidth 640, top 10 and left 20 give 10 * 640 + 20 = 6420.
        int inputOffset = top * dataWidth + left;
        // If the width matches the full width of the underlying data, perform a single copy.
        if (width == dataWidth) {
            System.arraycopy(data, inputOffset, matrix, 0, area);
            return matrix;
        }

        // Otherwise copy one cropped row at a time.
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(data, inputOffset, matrix, outputOffset, width);
            inputOffset += dataWidth;
        }
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // A row that is long enough is reused. Bytes past width keep their old values.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        int offset = (y + top) * dataWidth + left;
        System.arraycopy(data, offset, row, 0, width);
        return row;
    }

    /** Mirrors each row of the cropped region in place */
    public final void reverseRows(int width, int height) {
        byte[] data = this.data;
        int y = 0;
        int offset = top * dataWidth + left;  // first cropped source row
        // Each row needs width / 2 swaps. With width 5 there are two swaps, and index 2 stays in
        // place.
        int rowBuffer = width / 2;
        while (y < height) {
            int mid = offset + rowBuffer;  // middle of the row
            int i = offset;
            int j = offset + width - 1;
            while (i < mid) {
                byte temp = data[i];
                data[i++] = data[j];
                data[j--] = temp;
            }
            y++;
            offset += dataWidth;  // Move to the start of the next row
        }
    }

}
