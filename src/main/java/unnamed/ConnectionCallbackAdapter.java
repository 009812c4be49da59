/*
 * Forwards connection events from a client to an ApiClientManager, holding the manager's lock for
 * each callback so manager state is read and written under it. Success and failure both store a
 * ConnectionResult and then call handleConnectionResult. Suspension is handled in two passes keyed
 * on a suspend-pending flag.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Adapts callbacks from a Google Client to an Google API Manager.
 *
 * <p>This is where the Google API Manager gets Connection state updates by the underlying Google API Client.</p>
 */
public final class ConnectionCallbackAdapter implements ConnectionStateListener {

    public final ApiClientManager manager;

    public ConnectionCallbackAdapter(ApiClientManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onConnectionSuspended(int cause, boolean retry) {
        ApiClientManager.getLock(this.manager).lock();
        try {
            // The first suspension only sets the pending flag and notifies the manager's
            // connection callbacks. The next one clears the flag and passes cause and retry to
            // handleConnectionSuspended, so the two paths alternate.
            if (ApiClientManager.isSuspendPending(this.manager)) {
                ApiClientManager.setSuspendPending(this.manager, false);
                ApiClientManager.handleConnectionSuspended(this.manager, cause, retry);
                return;
            }
            ApiClientManager.setSuspendPending(this.manager, true);
            ApiClientManager.getConnectionCallbacks(this.manager).onConnectionSuspended(cause);
            return;
        } finally {
            ApiClientManager.getLock(this.manager).unlock();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        ApiClientManager.getLock(this.manager).lock();
        try {
            ApiClientManager.setConnectionResult(this.manager, ConnectionResult.RESULT_SUCCESS);
            ApiClientManager.handleConnectionResult(this.manager);
            return;
        } finally {
            ApiClientManager.getLock(this.manager).unlock();
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        ApiClientManager.getLock(this.manager).lock();
        try {
            ApiClientManager.setConnectionResult(this.manager, connectionResult);
            ApiClientManager.handleConnectionResult(this.manager);
            return;
        } finally {
            ApiClientManager.getLock(this.manager).unlock();
        }
    }

    /**
     * The accessor argument is ignored, and this overload delegates to the single-argument
     * constructor.
     */
    public ConnectionCallbackAdapter(ApiClientManager manager, ManagerAccessor accessor) {
        this(manager);
    }
}
