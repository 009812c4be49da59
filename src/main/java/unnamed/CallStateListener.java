/*
 * PhoneStateListener subclass built with a context and the calling activity. It overrides no
 * callback, so the base class handling applies.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.telephony.PhoneStateListener;

/**
 * Listens to the call state while the user calls support from the wrong-part screen.
 */
public class CallStateListener extends PhoneStateListener {

    public CallStateListener(Context context, Activity activity) {
        super();
    }
}
