package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for AndroidX's WrappedDrawable: a drawable that wraps another.
 */
public interface WrappedDrawable {

    /** The wrapped drawable. */
    Drawable a();

    /** Replaces the wrapped drawable. */
    void b(Drawable drawable);
}
