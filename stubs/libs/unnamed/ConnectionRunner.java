package unnamed;

/**
 * Plain stand-in for Play services' connection runner: it holds the listener of failed
 * connections.
 */
public class ConnectionRunner {

    public GoogleApiClient.OnConnectionFailedListener listener;

    public static GoogleApiClient.OnConnectionFailedListener getConnectionListener(ConnectionRunner runner) {
        return runner.listener;
    }
}
