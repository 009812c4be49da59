/*
 * Reports connectivity through the system service of the context from
 * TPSApplication.getAppContext, so that context must exist before the first call.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelrero.cis.tps.TPSApplication;

public class NetworkUtils {

    /**
     * Tells whether the device has a connected network.
     */
    public static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) TPSApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, and the check below turns
        // that into false.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
