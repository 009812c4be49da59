/*
 * Wraps Context binding so that a bind whose explicit component lies in a package reported as
 * stopped is refused with a warning and false, while other binds and every unbind go straight to
 * the Context. One instance is shared, created lazily by double-checked locking on a volatile
 * field.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import java.util.Collections;
import java.util.List;

/**
 * Binds to and unbinds from services, refusing to bind to a service in a stopped package.
 */
public class ConnectionTracker {
    public static final Object LOCK = new Object();
    public static volatile ConnectionTracker instance;

    /**
     * All four lists are the same immutable empty list.
     */
    public final List<String> packageList = Collections.EMPTY_LIST;
    public final List<String> componentList = packageList;
    public final List<String> serviceList = componentList;
    public final List<String> emptyList = serviceList;

    /**
     * Returns the singleton ConnectionTracker for the current application.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }

        return instance;
    }

    @SuppressLint("UntrackedBindService")
    public void unbindService(Context context, ServiceConnection serviceConnection) {
        context.unbindService(serviceConnection);
    }

    public final boolean bindService(Context context, String callingClassName, Intent intent, ServiceConnection serviceConnection, int flags) {
        ComponentName componentName = intent.getComponent();
        // An intent with no explicit component skips the stopped-package check and is bound as is.
        boolean serviceInStoppedPackage = componentName == null ? false : ServiceChecker.isPackageStopped(context, componentName.getPackageName());

        if (serviceInStoppedPackage) {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            return false;
        }

        return context.bindService(intent, serviceConnection, flags);
    }
}
