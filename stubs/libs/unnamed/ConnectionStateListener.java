package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Play services' listener of a client's connection state.
 */
public interface ConnectionStateListener {

    void onConnectionSuspended(int cause, boolean retry);

    void onConnected(Bundle connectionHint);

    void onConnectionFailed(ConnectionResult result);
}
