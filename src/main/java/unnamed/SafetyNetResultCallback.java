/*
 * Callback that packs each status and data pair it receives into a ResultImpl and hands it to the
 * pending call given at construction.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.zza;

public final class SafetyNetResultCallback extends BaseSafetyNetCallbacks {

	public final SafetyNetApiImpl.PendingCall callback;

	public SafetyNetResultCallback(SafetyNetApiImpl.PendingCall callback) {
		super();
		this.callback = callback;
	}

	@Override
	public final void onResult(Status status, zza data) {
		this.callback.setResult(new SafetyNetApiImpl.ResultImpl(status, data));
	}
}
