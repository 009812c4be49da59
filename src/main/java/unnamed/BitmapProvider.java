/*
 * Callback that supplies a rendered Bitmap of the scanned image at a given integer scale.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Renders the scanned image for ScanResult.getBitmap.
 */
public interface BitmapProvider {
    Bitmap render(int scale);
}
