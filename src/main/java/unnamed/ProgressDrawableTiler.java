/*
 * Rebuilds a ProgressBar's drawables so that bitmap images repeat horizontally inside rounded
 * shapes. loadFromAttributes reads the indeterminate and progress drawables from styled
 * attributes. tileAnimationDrawable rebuilds frame animations frame by frame. tileDrawable
 * recurses through wrapped drawables and layer lists and turns each bitmap into a shader-filled
 * ShapeDrawable, clipped when it shows progress. The first bitmap met is remembered in tileBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

public class ProgressDrawableTiler {
	/**
	 * loadFromAttributes reads index 0 as the indeterminate drawable and index 1 as the progress
	 * drawable, so the order here must not change.
	 */
	public static final int[] PROGRESS_ATTRS = new int[]{
			android.R.attr.indeterminateDrawable,
			android.R.attr.progressDrawable
	};
	public Bitmap tileBitmap;
	public final ProgressBar progressBar;

	public ProgressDrawableTiler(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public final Shape createRoundRectShape() {
		float[] roundedCorners = new float[8];
		// Each of the four corners takes an x and a y radius, so 5 pixels is set in all eight
		// slots.
		roundedCorners[0] = roundedCorners[1] = roundedCorners[2] = roundedCorners[3] =
		roundedCorners[4] = roundedCorners[5] = roundedCorners[6] = roundedCorners[7] = 5.0f;
		return  new RoundRectShape(roundedCorners, null, null);
	}

	public Bitmap getTileBitmap() {
		return tileBitmap;
	}

	public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
		TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(progressBar.getContext(), attrs, PROGRESS_ATTRS, defStyleAttr, 0);
		Drawable indeterminateDrawable = typedArray.getDrawableIfKnown(0);
		if (indeterminateDrawable != null) {
			progressBar.setIndeterminateDrawable(tileAnimationDrawable(indeterminateDrawable));
		}
		Drawable progressDrawable = typedArray.getDrawableIfKnown(1);
		if (progressDrawable != null) {
			progressBar.setProgressDrawable(tileDrawable(progressDrawable, false));
		}
		// The array is recycled only after both drawables have been read from it.
		typedArray.recycle();
	}

	public final Drawable tileDrawable(Drawable drawable, boolean clip) {
		Drawable tiledDrawable = drawable;

		// A wrapper keeps its identity: its inner drawable is replaced with the tiled version, and
		// the wrapper itself is returned.
		if (drawable instanceof WrappedDrawable) {
			WrappedDrawable compatDrawable = (WrappedDrawable)drawable;
			Drawable wrappedDrawable = compatDrawable.getWrappedDrawable();
			if (wrappedDrawable != null) {
				compatDrawable.setWrappedDrawable(tileDrawable(wrappedDrawable, clip));
			}
		} else if (drawable instanceof LayerDrawable) {
			LayerDrawable layerDrawable = (LayerDrawable)drawable;
			int size = layerDrawable.getNumberOfLayers();
			Drawable[] drawables = new Drawable[size];

			for (int i = 0; i < size; i++) {
				int indexId = layerDrawable.getId(i);
				// Only progress and secondaryProgress layers are clipped, so they grow with the
				// level, while other layers such as the background draw in full.
				drawables[i] = tileDrawable(layerDrawable.getDrawable(i),
						(indexId == android.R.id.progress || indexId == android.R.id.secondaryProgress));
			}

			LayerDrawable newLayerDrawable = new LayerDrawable(drawables);
			// The layer ids are copied so ProgressBar can still find the progress layers by id in
			// the new LayerDrawable.
			for (int i = 0; i < size; i++) {
				newLayerDrawable.setId(i, layerDrawable.getId(i));
			}
			tiledDrawable = newLayerDrawable;
		} else if (drawable instanceof BitmapDrawable) {
			final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			final Bitmap tileBitmap = bitmapDrawable.getBitmap();
			// Only the first bitmap seen is kept. Later bitmaps are tiled but do not replace it.
			if (this.tileBitmap == null) {
				this.tileBitmap = tileBitmap;
			}

			ShapeDrawable shapeDrawable = new ShapeDrawable(createRoundRectShape());
			tiledDrawable = shapeDrawable;
			// The bitmap repeats across the width, while the CLAMP mode stretches its edge pixels
			// vertically.
			BitmapShader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
			shapeDrawable.getPaint().setShader(bitmapShader);
			// The bitmap's color filter carries over to the new shape.
			shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
			if (clip) {
				// The clip reveals from the left in proportion to the level: level 5000 of 10000
				// shows the left half.
				tiledDrawable = new ClipDrawable(tiledDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
			}
		}

		return tiledDrawable;
	}

	public final Drawable tileAnimationDrawable(Drawable drawable) {
		Drawable tiledDrawable = drawable;

		if (drawable instanceof AnimationDrawable) {
			AnimationDrawable animationDrawable = (AnimationDrawable)drawable;
			int frames = animationDrawable.getNumberOfFrames();
			AnimationDrawable newAnimationDrawable = new AnimationDrawable();
			newAnimationDrawable.setOneShot(animationDrawable.isOneShot());

			for (int i = 0; i < frames; i++) {
				Drawable animationFrame = tileDrawable(animationDrawable.getFrame(i), true);
				// Level 10000 is the maximum, so each clipped frame shows fully.
				animationFrame.setLevel(10000);
				newAnimationDrawable.addFrame(animationFrame, animationDrawable.getDuration(i));
			}
			newAnimationDrawable.setLevel(10000);
			tiledDrawable = newAnimationDrawable;
		}

		return tiledDrawable;
	}
}
