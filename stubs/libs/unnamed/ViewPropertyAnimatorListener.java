/*
 * Lacks onAnimationCancel.
 */
package unnamed;

import android.view.View;

/**
 * Stand-in for AndroidX's ViewPropertyAnimatorListener.
 */
public interface ViewPropertyAnimatorListener {

    void onAnimationStart(View view);

    void onAnimationEnd(View view);
}
