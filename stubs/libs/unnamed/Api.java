package unnamed;

import android.content.Context;
import android.os.Looper;

/**
 * Stand-in for Play services' Api: what builds an API's client.
 */
public final class Api {

    /** A client of an API. */
    public interface Client {
    }

    /** Builds the client of an API. */
    public abstract static class ClientBuilder {

        public abstract Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
                                           GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                           GoogleApiClient.OnConnectionFailedListener failedListener);
    }
}
