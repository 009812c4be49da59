package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.zza;

/**
 * Plain stand-in for Play services' SafetyNet API implementation: a pending call and its result.
 */
public final class SafetyNetApiImpl {

    /** A call waiting for its result. */
    public static class PendingCall {

        public Object result;

        public void setResult(Object result) {
            this.result = result;
        }
    }

    /** A SafetyNet result with its status. */
    public static final class ResultImpl {

        public final Status status;
        public final zza data;

        public ResultImpl(Status status, zza data) {
            this.status = status;
            this.data = data;
        }
    }
}
