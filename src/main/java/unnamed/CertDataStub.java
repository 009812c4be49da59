/*
 * Server-side binder stub for the ICertData descriptor that answers two transaction codes by
 * calling getDataHashCode or getWrappedData and writing the result to the reply.
 */
package unnamed;

import android.os.Parcel;

public abstract class CertDataStub extends BaseBinderStub implements CertData {

    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            default: {
                // Any code other than 1 or 2 returns false and writes nothing to reply.
                return false;
            }
            case 2: {
                int hashCode = this.getDataHashCode();
                reply.writeNoException();
                reply.writeInt(hashCode);
                return true;
            }
            // Code 1 drops out of the switch into the shared code below, which writes the wrapped
            // data as a strong binder.
            case 1:
        }
        ObjectWrapper wrapper = this.getWrappedData();
        reply.writeNoException();
        ParcelUtils.writeStrongBinder(reply, wrapper);
        return true;
    }
}
