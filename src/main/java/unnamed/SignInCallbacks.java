/*
 * Implements the four sign-in callbacks as final methods with empty bodies. Sign-in, connection,
 * status and sign-out results delivered here are therefore ignored, and subclasses cannot override
 * these methods.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;

public class SignInCallbacks extends BaseSignInCallbacks {

    @Override
    public final void onSignInResult(Status status, GoogleSignInAccount googlesignaccount) {
    }

    @Override
    public final void onConnectionResult(ConnectionResult connectionresult, zaa signInResult) {
    }

    @Override
    public final void onStatusResult(Status status) {
    }

    @Override
    public final void onSignOutResult(Status status) {
    }
}
