package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * Utility class regarding SIM cards on the device.
 */
public class SimCardUtils {

	/**
	 * Check whether the SIM card is ready.
	 */
	public static boolean isSimReady(Activity activity) {

        // Devices without telephony report not ready without querying TelephonyManager. A null
        // service also yields false.
        if (activity.getBaseContext().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
            if(tm != null)
            	return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
           
        }    
        return false;
    }

}
