package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for AndroidX's WrappedDrawable: a drawable that wraps another.
 */
public interface WrappedDrawable {

    /** The wrapped drawable. */
    Drawable getWrappedDrawable();

    /** Replaces the wrapped drawable. */
    void setWrappedDrawable(Drawable drawable);
}
