/*
 * Has no onAnimationCancel, unlike AndroidX's adapter.
 */
package unnamed;

import android.view.View;

/**
 * Stand-in for AndroidX's ViewPropertyAnimatorListenerAdapter: a listener that does nothing
 * unless overridden.
 */
public class ViewPropertyAnimatorListenerAdapter implements ViewPropertyAnimatorListener {

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
    }
}
