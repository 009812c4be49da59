package unnamed;

import android.os.Bundle;

/**
 * Stand-in for Play services' client event manager, for its view of a client's state.
 */
public final class ClientEventManager {

    /** What the event manager asks of a client. */
    public interface ConnectionState {

        boolean isConnected();

        Bundle getConnectionHint();
    }
}
