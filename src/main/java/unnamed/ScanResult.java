package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

import java.util.Map;

/**
 * {@code ScanResult} represents a scanned barcode result with the corresponding bitmap
 * image.
 */
public class ScanResult{

    /**
     * Scale passed to the bitmap provider when rendering.
     */
    public final int scale = 2;

    /**
     * Getters dereference these without checks; a null result or bitmapProvider throws
     * NullPointerException.
     */
    public Result result;
    public BitmapProvider bitmapProvider;

    public ScanResult(Result result, BitmapProvider bitmapProvider) {
        this.result = result;
        this.bitmapProvider = bitmapProvider;
    }

    /**
     * Get the scanned text, or null when nothing was scanned.
     *
     * @return the scanned text
     */
    public String getContents() {
        return result == null ? null : result.getText();
    }

    /**
     * Get barcode's format.
     *
     * @return BarcodeFormat
     */
    public BarcodeFormat getFormat() {
        return result.getBarcodeFormat();
    }

    /**
     * Get bitmap to show scanned image.
     *
     * @return Bitmap
     */
    public Bitmap getBitmap() {
        // Each call renders through the provider with scale 2; nothing is cached here.
        return bitmapProvider.render(scale);
    }

    /**
     * Get scanned barcode's raw bytes.
     *
     * @return Scanned barcode's raw bytes
     */
    public byte[] getRawBytes() {
        return result.getRawBytes();
    }

    /**
     * Get metadata associated with the result.
     *
     * @return Metadata associated with the result
     */
    public Map<ResultMetadataType, Object> getResultMetadata() {
        return result.getResultMetadata();
    }

    @Override
    public String toString() {
        // Returns only the decoded text, not the format or metadata.
        return result.getText();
    }

}
