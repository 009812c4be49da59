package unnamed;

import android.graphics.Rect;

/**
 * Stand-in for the scanner library's default preview scaling strategy: prefers the preview size
 * closest in area to the viewfinder and centers the viewfinder on it.
 */
public final class DefaultPreviewSizeStrategy extends CameraPreviewSelector {

    @Override
    public float scoreResolution(Anchor resolution, Anchor screenResolution) {
        return -Math.abs((float) resolution.width * resolution.height - (float) screenResolution.width * screenResolution.height);
    }

    @Override
    public Rect getFramingRect(Anchor previewSize, Anchor screenResolution) {
        int dx = (previewSize.width - screenResolution.width) / 2;
        int dy = (previewSize.height - screenResolution.height) / 2;
        return new Rect(-dx, -dy, previewSize.width - dx, previewSize.height - dy);
    }
}
