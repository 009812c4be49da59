package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Stand-in for AndroidX's KeyEventDispatcher: hands a key event to the component's callback.
 */
public final class KeyEventHelper {

    /** What dispatches a key event past the helper. */
    public interface Callback {

        boolean dispatchKeyEvent(KeyEvent event);
    }

    public static boolean dispatch(Callback callback, View root, Object component, KeyEvent event) {
        // Root and component are ignored here; KeyEventDispatcher also dispatches through them.
        return callback.dispatchKeyEvent(event);
    }
}
