/*
 * Runnable that, each time it runs, passes a new failed ConnectionResult to the listener returned
 * by getConnectionListener for its owner.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailureNotifier implements Runnable {

    public final ConnectionRunner owner;

    public ConnectionFailureNotifier(ConnectionRunner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Reports a failed connection with status code 4.
        ConnectionRunner.getConnectionListener(this.owner).onConnectionFailed(new ConnectionResult(4));
    }
}
