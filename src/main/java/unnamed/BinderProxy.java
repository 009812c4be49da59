package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base remote binder object proxy from which complete transaction wrappers
 * may be built.
 */
public class BinderProxy implements IInterface {
    /** Binder handle of the remote service. */
    public final IBinder binder;

    /**
     * Interface descriptor written as the interface token of each request.
     */
    public final String descriptor;

    /**
     * @param binder Binder handle to the target service.
     * @param descriptor Interface descriptor written into each request parcel.
     */
    public BinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * Returns a new Parcel initialized with the interface token for writing
     * requests.
     */
    public final Parcel newParcelWithToken() {
        Parcel parcel = Parcel.obtain();
        // The token must come first in the parcel. The receiving stub checks it before it reads
        // any arguments.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Proxies sending a parcel over the link, and returning a new parcel as
     * reply value. The data parcel is always recycled; the reply parcel is
     * recycled before a runtime or remote exception is rethrown.
     *
     * @param method Code identifying the operation to perform.
     * @param data Parcel holding content to send over the link.
     * @return Parcel received from the remote end representing the result.
     */
    public final Parcel transactForResult(int method, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a blocking two-way call that waits for the reply.
            binder.transact(method, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException | RemoteException ex) {
            // The caller never receives the reply on this path, so it is recycled here. On success
            // the caller owns the reply and must recycle it.
            reply.recycle();
            throw ex;
        } finally {
            data.recycle();
        }

        return reply;
    }

    /**
     * Variant of {@link #transactForResult(int, Parcel)} that discards any
     * result parcel associated with the transaction.
     */
    public final void transact(int method, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(method, parcel, reply, 0);
            reply.readException();
        } finally {
            // Both parcels are recycled on every path, so the caller must not touch the request
            // parcel after this call.
            parcel.recycle();
            reply.recycle();
        }
    }

    /**
     * Returns the actual Binder object represented by this proxy.
     */
    @Override
    public IBinder asBinder() {
        return binder;
    }
}
