package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;

/**
 * Stand-in for Play services' base of sign-in callbacks: results are ignored unless overridden.
 */
public class BaseSignInCallbacks {

    public void onSignInResult(Status status, GoogleSignInAccount account) {
    }

    public void onConnectionResult(ConnectionResult result, zaa signInResult) {
    }

    public void onStatusResult(Status status) {
    }

    public void onSignOutResult(Status status) {
    }
}
