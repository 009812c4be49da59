/*
 * Binder interface with one call that creates a sign-in button from a wrapper and config.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.SignInButtonConfig;

public interface SignInButtonCreator extends IInterface {
    ObjectWrapper createSignInButton(ObjectWrapper wrapper, SignInButtonConfig config) throws RemoteException;
}
