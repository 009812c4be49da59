/*
 * Opens a private app file by name, reads it whole as UTF-8 and closes the stream in finally, even
 * when reading fails.
 */
package unnamed;

import com.pelrero.cis.tps.TPSApplication;

import java.io.FileInputStream;

/**
 * Reads the texts that the start screen copied from the assets to the app's internal files.
 */
public class TextResources {

    /**
     * The text stored under the key, or "" when there is none.
     */
    public static String getText(String key) {
        try {
            FileInputStream in = TPSApplication.getAppContext().openFileInput(key);
            try {
                return StreamUtils.readString(in, "UTF-8");
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure ends here instead of propagating, whether it is a missing file or a
            // close that throws after a good read.
            return "";
        }
    }
}
