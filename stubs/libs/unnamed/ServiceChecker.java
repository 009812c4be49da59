package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for Play services' package check.
 */
public final class ServiceChecker {

    /** Whether the package is installed and stopped. */
    public static boolean isPackageStopped(Context context, String packageName) {
        try {
            return (context.getPackageManager().getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
