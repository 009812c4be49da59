package unnamed;

import android.content.Context;

/**
 * Plain stand-in for Play services' one-time set-up: there is nothing to set up.
 */
public final class GmsInitializer {

    public static void initialize(Context context) {
    }
}
