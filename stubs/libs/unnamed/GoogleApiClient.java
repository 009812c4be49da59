package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Plain stand-in for Play services' GoogleApiClient. There are no Play services here: connecting
 * fails at once with SERVICE_MISSING (1), told to the failure listener.
 */
public class GoogleApiClient {

    public OnConnectionFailedListener failedListener;

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return false;
    }

    public void connect() {
        // The real client reports failure asynchronously, but here the listener runs inside
        // connect(), on the caller's thread.
        if (failedListener != null) {
            failedListener.onConnectionFailed(new ConnectionResult(1));
        }
    }

    /** Told when the client connects or its connection is suspended. */
    public interface ConnectionCallbacks {

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Told when connecting fails. */
    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        public final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            // The api argument is ignored.
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            client.failedListener = listener;
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }
}
