/*
 * Calls View.getLayoutDirection directly.
 */
package unnamed;

import android.view.View;

/**
 * Stand-in for AndroidX's ViewCompat: on the platform the app runs on, the view's own method.
 */
public final class ViewCompat {

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
