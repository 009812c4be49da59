/*
 * Client builder that cannot build a client: every call to buildClient throws NoSuchMethodError,
 * whatever the arguments.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class UnsupportedClientFactory extends Api.ClientBuilder {

	@Override
	public final Api.Client buildClient(Context context, Looper looper, ClientSettings options, Object object, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
		throw new NoSuchMethodError();
	}
}
