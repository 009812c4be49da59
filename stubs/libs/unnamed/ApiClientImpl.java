package unnamed;

/**
 * Plain stand-in for Play services' API client implementation: it is never connected.
 */
public class ApiClientImpl {

    public boolean isConnected() {
        return false;
    }
}
