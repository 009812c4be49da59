package unnamed;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Plain stand-in for Play services' connection manager of a client: the state its connection
 * callbacks read and set. It connects to nothing, so there is nothing more to handle.
 */
public class ApiClientManager {

    public final Lock lock = new ReentrantLock();
    public boolean suspendPending;
    public ConnectionResult connectionResult;
    public GoogleApiClient.ConnectionCallbacks connectionCallbacks;

    public static Lock getLock(ApiClientManager manager) {
        return manager.lock;
    }

    public static boolean isSuspendPending(ApiClientManager manager) {
        return manager.suspendPending;
    }

    public static void setSuspendPending(ApiClientManager manager, boolean suspendPending) {
        manager.suspendPending = suspendPending;
    }

    public static void handleConnectionSuspended(ApiClientManager manager, int cause, boolean retry) {
    }

    public static GoogleApiClient.ConnectionCallbacks getConnectionCallbacks(ApiClientManager manager) {
        return manager.connectionCallbacks;
    }

    public static void setConnectionResult(ApiClientManager manager, ConnectionResult result) {
        manager.connectionResult = result;
    }

    public static void handleConnectionResult(ApiClientManager manager) {
    }
}
