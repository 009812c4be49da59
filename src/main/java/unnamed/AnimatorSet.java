/*
 * Groups several ViewPropertyAnimatorCompat animators so they share one duration, interpolator and
 * listener, and start or cancel together. Configuration calls are ignored while running is true.
 * start() pushes the shared settings onto each animator. The nested internalListener turns the
 * per-view callbacks into one start event and one end event for the client listener. When the last
 * animator ends, it resets its own counters and clears running through markStopped().
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class AnimatorSet {

    public final ArrayList<ViewPropertyAnimatorCompat> animators = new ArrayList<ViewPropertyAnimatorCompat>();

    public boolean running;
    public Interpolator interpolator;
    public ViewPropertyAnimatorListener listener;

    /**
     * -1 means no shared duration: start() only overrides an animator's own duration when this
     * value is zero or more.
     */
    public long duration = -1;

    /**
     * A single instance is attached to every animator, so its counters track the whole set. For
     * example, with three animators the client gets onAnimationStart on the first start and
     * onAnimationEnd after the third end, each with a null view.
     */
    public final ViewPropertyAnimatorListenerAdapter internalListener = new ViewPropertyAnimatorListenerAdapter() {
        public boolean started = false;
        public int endCount = 0;

        @Override
        public void onAnimationEnd(View unused) {
            ++endCount;
            if (endCount == animators.size()) {
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }
                reset();
            }
        }

        @Override
        public void onAnimationStart(View unused) {
            if (started) {
                return;
            }
            started = true;
            if (listener != null) {
                listener.onAnimationStart(null);
            }
        }

        public void reset() {
            endCount = 0;
            started = false;
            markStopped();
        }
    };

    public void cancel() {
        if (!running) {
            return;
        }

        for (ViewPropertyAnimatorCompat animator : animators) {
            animator.cancel();
        }
        running = false;
    }

    public void markStopped() {
        running = false;
    }

    public AnimatorSet add(ViewPropertyAnimatorCompat animator) {
        if (!running) {
            animators.add(animator);
        }
        return this;
    }

    /**
     * The delay of next is read from current's duration at the moment of this call, so a later
     * setDuration on the set does not shift it.
     */
    public AnimatorSet playAfter(ViewPropertyAnimatorCompat current, ViewPropertyAnimatorCompat next) {
        animators.add(current);
        next.setStartDelay(current.getDuration());
        animators.add(next);
        return this;
    }

    public AnimatorSet setDuration(long duration) {
        if (!running) {
            this.duration = duration;
        }
        return this;
    }

    public AnimatorSet setInterpolator(Interpolator interpolator) {
        if (!running) {
            this.interpolator = interpolator;
        }
        return this;
    }

    public AnimatorSet setListener(ViewPropertyAnimatorListener listener) {
        if (!running) {
            this.listener = listener;
        }
        return this;
    }

    public void start() {
        if (running) {
            return;
        }

        for (ViewPropertyAnimatorCompat animator : animators) {
            if (duration >= 0) {
                animator.setDuration(duration);
            }
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            // Without a client listener the internal one is never attached, so running is cleared
            // only by cancel() or markStopped(), not by the animators finishing.
            if (this.listener != null) {
                animator.setListener(internalListener);
            }
            animator.start();
        }
        running = true;
    }
}
