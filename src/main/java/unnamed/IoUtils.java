package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
  public static final Logger LOG = Logger.forClass(IoUtils.class);

  /**
   * Always returns null, so a caller can write "stream = closeQuietly(stream)"; a null argument is
   * ignored.
   */
  public static <T extends Closeable> T closeQuietly(T closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (IOException ignored) {
      // If there's a problem closing its not much we can do, so ignore
    }
    return null;
  }
}
