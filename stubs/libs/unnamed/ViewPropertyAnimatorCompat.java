/*
 * An interface with void setters, whereas AndroidX's class returns itself.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * Stand-in for AndroidX's ViewPropertyAnimatorCompat, with the members an animator set calls.
 */
public interface ViewPropertyAnimatorCompat {

    void cancel();

    void setStartDelay(long delay);

    long getDuration();

    void setDuration(long duration);

    void setInterpolator(Interpolator interpolator);

    void setListener(ViewPropertyAnimatorListener listener);

    void start();
}
