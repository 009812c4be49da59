/*
 * Reads a stream to its end into memory and then decodes all of it with the named charset. The
 * stream is not closed here, so closing it stays with the caller.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    /**
     * Reads the whole stream as text in the given character set.
     */
    public static String readString(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // An unknown charset name fails here with UnsupportedEncodingException, which is an
        // IOException.
        return out.toString(charset);
    }
}
