package unnamed;

import android.content.Context;
import android.os.Process;

/**
 * Permission check: a() gives 0 (PackageManager.PERMISSION_GRANTED) when the app holds the
 * permission.
 */
public class k4 {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
