/*
 * Holds the outcome of one scan for observers. setResult stores the bundle and the flag and
 * notifies nobody. markPending marks a scan in progress. notifyChange clears pending and pushes
 * the success flag to every observer.
 */
package unnamed;

import android.os.Bundle;

import java.util.Observable;

public class ScanStateObservable extends Observable {

    public boolean pending = false;
    public boolean success = false;
    public Bundle result = null;

    public Bundle getExtras() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isPending() {
        return pending;
    }

    public void setResult(Bundle result, boolean success) {
        this.success = success;
        this.result = result;
    }

    public void notifyChange() {
        pending = false;

        setChanged();
        notifyObservers(success);
    }

    public void markPending() {
        pending = true;
    }
}
