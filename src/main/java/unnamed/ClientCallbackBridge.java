package unnamed;

import android.os.Bundle;

/**
 * Exposes only the client's connection state to the event manager; no connection hint is ever
 * passed through this bridge.
 */
public final class ClientCallbackBridge implements ClientEventManager.ConnectionState {

	/**
	 * The Google API client to retrieve the state from.
	 */
    public final ApiClientImpl client;

    /**
     * Creates a new Callback Bridge that passes the current state from a Google API.
     *
     * @param client The Google API Client to retrieve the state from
     */
    public ClientCallbackBridge(ApiClientImpl client) {
        this.client = client;
    }

    /*
     * Returns whether the client is currently connected.
     */
    @Override
    public final boolean isConnected() {
        return client.isConnected();
    }

    /*
     * Always returns null.
     */
    @Override
    public final Bundle getConnectionHint() {
        return null;
    }
}
