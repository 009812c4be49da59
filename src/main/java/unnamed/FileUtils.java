/*
 * Looks up files in the app's internal storage through the shared context, so it needs TPSApp to
 * have run first.
 */
package unnamed;

import com.pelrero.cis.tps.TPSApplication;

public class FileUtils {

    /**
     * Tells whether the app has an internal file of that name.
     */
    public static boolean fileExists(String name) {
        return TPSApplication.getAppContext().getFileStreamPath(name).exists();
    }
}
