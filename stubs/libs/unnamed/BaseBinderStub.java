package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Play services' base binder stub: a local binder under an interface descriptor
 * that hands each transaction to {@link #dispatchTransaction}.
 */
public class BaseBinderStub extends Binder implements IInterface {

    public BaseBinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return dispatchTransaction(code, data, reply, flags) || super.onTransact(code, data, reply, flags);
    }

    /** Handles one transaction; false when the code is not known. */
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}
