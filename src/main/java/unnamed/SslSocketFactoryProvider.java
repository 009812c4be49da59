/*
 * Hands out one instance, created when the class loads. getSocketFactory always returns null, so
 * callers never get a factory from here.
 */
package unnamed;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Gives the socket factory for the Portal's https connections; none of its own, so that the
 * client takes the default one.
 */
public class SslSocketFactoryProvider {

    private static final SslSocketFactoryProvider instance = new SslSocketFactoryProvider();

    public static SslSocketFactoryProvider getInstance() {
        return instance;
    }

    public SSLSocketFactory getSocketFactory() {
        return null;
    }
}
