package unnamed;

import android.graphics.Rect;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders camera preview sizes by a score that a subclass computes against the screen resolution,
 * and picks the best one; subclasses also supply the framing rectangle.
 */
public abstract class CameraPreviewSelector {

	public static final String TAG = "mq";

	/**
	 * Sorts the given list in place, highest score first, and returns that same list; a null
	 * screen resolution leaves the order unchanged.
	 */
	public List<Anchor> sortByPreference(List<Anchor> anchors, final Anchor screenResolution) {
		if (screenResolution == null) {
			return anchors;
		}
		// Sort by screen resolution:
		Collections.sort(anchors, new Comparator<Anchor>() {
			@Override
			public int compare(final Anchor a, final Anchor b) {
				final float aScore = scoreResolution(a, screenResolution);
				final float bScore = scoreResolution(b, screenResolution);
				return Float.compare(bScore, aScore); // Higher is better
			}
		});
		return anchors;
	}

	public abstract float scoreResolution(Anchor resolution, final Anchor screenResolution);

	public abstract Rect getFramingRect(Anchor previewSize, final Anchor screenResolution);

	public Anchor getBestPreviewSize(List<Anchor> supportedPreviewSizes,
			final Anchor screenResolution) {
		supportedPreviewSizes = sortByPreference(supportedPreviewSizes, screenResolution);
		Log.i(TAG, "Viewfinder size: " + screenResolution);
		Log.i(TAG, "Preview in order of preference: " + supportedPreviewSizes);
		// Throws IndexOutOfBoundsException when no preview sizes are supplied.
		return supportedPreviewSizes.get(0);
	}
}
