package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.zza;

/**
 * Stand-in for Play services' base of SafetyNet callbacks: results are ignored unless overridden.
 */
public class BaseSafetyNetCallbacks {

    public void onResult(Status status, zza data) {
    }
}
