/*
 * Requests a SafetyNet attestation over a token taken from a shared provider, and hands the
 * resulting JWS string, or null on any failure, to a caller's callback. The constructor builds one
 * process-wide Google API client and starts connecting it. sendToken either stores the callback in
 * pendingCallback while the client is not connected, or calls attest. onConnected sets the static
 * connected flag and replays a stored callback through sendToken, while onConnectionFailed clears
 * the flag.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public class RemoteCheckClient implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public interface ResultCallback {
        void onResult(String result);
    }

    public interface TokenProvider {
        String getToken();
    }

    /**
     * Static fields are shared by all instances. Only the first constructor call with a provider
     * builds the client; each instance keeps its own context.
     */
    public static GoogleApiClient client;
    public static String apiKey = "YOUR_API_KEY";
    public static boolean connected;
    public static TokenProvider tokenProvider;
    public Context context;

    /**
     * A null provider leaves all static fields untouched, so sendToken answers null unless an
     * earlier instance already set a provider.
     */
    public RemoteCheckClient(Context context, TokenProvider tokenProvider) {
        this.context = context;
        if (tokenProvider != null) {
            if (RemoteCheckClient.client == null) {
                RemoteCheckClient.tokenProvider = tokenProvider;
                RemoteCheckClient.client = new GoogleApiClient.Builder(context)
                        .addApi(SafetyNet.API)
                        .addOnConnectionFailedListener(this)
                        .build();
                // Drops any callback stored earlier, so onConnected cannot replay a request made
                // before this client existed.
                pendingCallback = null;
                if (!RemoteCheckClient.client.isConnected() && !RemoteCheckClient.client.isConnecting())
                    RemoteCheckClient.client.connect();
                // The flag is set here only when connect finished at once; otherwise it stays
                // unchanged until onConnected runs.
                if (RemoteCheckClient.client.isConnected()) {
                    connected = true;
                }
            }
        }
    }

    public static ResultCallback pendingCallback;

    /**
     * Returns true only when an attestation request was issued. Each false return has either
     * already answered the callback with null or left it in pendingCallback. A null callback
     * returns false and stores nothing.
     */
    public boolean sendToken(final ResultCallback callback) {

        if (callback == null) {
            return false;
        }

        if (RemoteCheckClient.tokenProvider == null) {
            callback.onResult(null);
            return false;
        }

        RemoteCheckClient.pendingCallback = callback;

        if (!RemoteCheckClient.client.isConnected() && !RemoteCheckClient.client.isConnecting()) {
            // first, connect google api client
            RemoteCheckClient.client.connect();
            return false;
        }

        if (!RemoteCheckClient.client.isConnected() && RemoteCheckClient.client.isConnecting()) {
            // running process of connection
            // this function will be called from onConnected()
            return false;
        }

        // The request is answered below, so onConnected has nothing left to replay.
        RemoteCheckClient.pendingCallback = null;

        // The client can report connected while this flag is still false, for example after
        // onConnectionFailed, and then the request is answered with null.
        if (!RemoteCheckClient.connected) {
            callback.onResult(null);
            return false;
        }

        try {
            // The token's UTF-8 bytes are passed as the attestation nonce. A null token or an
            // encoding error falls into the catch below and answers null.
            byte[] token = RemoteCheckClient.tokenProvider.getToken().getBytes("UTF8");
            SafetyNet.getClient(context)
                    .attest(token, RemoteCheckClient.apiKey)
                    .addOnSuccessListener(new OnSuccessListener<SafetyNetApi.AttestationResponse>() {
                        @Override
                        public void onSuccess(SafetyNetApi.AttestationResponse response) {
                            response.getJwsResult();
                            callback.onResult(response.getJwsResult());
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception ex) {
                            // Both branches end with a null result, and only failures that are not
                            // ApiException are logged.
                            if (ex instanceof ApiException) {
                                ApiException apiEx = (ApiException)ex;
                            }
                            else {
                                Log.d("ContentValues", "Error: " + ex.getMessage());
                            }
                            callback.onResult(null);
                        }
                    });

            // The callback fires later from one of the task listeners above.
            return true;
        } catch (Exception ex) {
            callback.onResult(null);
            return false;
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {

        RemoteCheckClient.connected = true;

        if (RemoteCheckClient.pendingCallback != null) {
            // connected is now true, so if the client also reports connected, this replay reaches
            // attest and clears pendingCallback.
            sendToken(RemoteCheckClient.pendingCallback);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

        // Until onConnected sets the flag again, sendToken answers null even if the client reports
        // connected.
        RemoteCheckClient.connected = false;
    }
}
