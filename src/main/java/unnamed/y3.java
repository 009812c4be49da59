package unnamed;

import android.app.Activity;

/**
 * Runtime permission requests (API 23 and later): h() asks, i() tells whether to explain first.
 */
public class y3 {

    public static void h(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean i(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
