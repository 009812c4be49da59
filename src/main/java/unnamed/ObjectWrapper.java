/*
 * Binder interface for IObjectWrapper, with a local stub and a remote proxy. asInterface returns
 * null for a null binder, reuses the local implementation when the binder offers one, and
 * otherwise wraps the binder in a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public class ObjectWrapperStub extends BaseBinderStub implements ObjectWrapper {

        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder iBinder) {
            ObjectWrapper objectWrapper = null;
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface yields an object only when the binder is in-process and
            // registered under this descriptor.
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (iInterface instanceof ObjectWrapper) {
                objectWrapper = (ObjectWrapper) iInterface;
            } else {
                objectWrapper = new ObjectWrapperProxy(iBinder);
            }
            return objectWrapper;
	    }

        /**
         * Proxy implementation of ObjectWrapper.
         */
        public static final class ObjectWrapperProxy extends BinderProxy implements ObjectWrapper {

            public ObjectWrapperProxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
