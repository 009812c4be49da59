/*
 * Runs posted tasks on one background looper thread, started lazily and shared process-wide, kept
 * alive by an open count. open raises the count and posts, post starts the thread on demand, and
 * close lowers the count and stops the thread at zero; each takes the same lock, which Java
 * monitors let them re-enter from one another.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public class CameraThreadManager {

    public static CameraThreadManager ourInstance;
    public final Object lock = new Object();
    public HandlerThread handlerThread;
    public Handler handler;
    public int openCount = 0;

    public static synchronized CameraThreadManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new CameraThreadManager();
        }
        return ourInstance;
    }

    public final void ensureHandler() {
        synchronized (lock) {
            if (handler == null) {
                // A post with no prior open sees a count of 0 and fails here instead of starting a
                // thread.
                if (openCount <= 0) {
                    throw new IllegalStateException("CameraThread is not open");
                }

                handlerThread = new HandlerThread("CameraThread");
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            }
        }
    }

    public void close() {
        synchronized (lock) {
            --openCount;
            // Two opens and one close leave the count at 1, so the thread keeps running.
            if (openCount == 0) {
                quitThread();
            }
        }
    }

    public void post(Runnable task) {
        synchronized (lock) {
            ensureHandler();
            handler.post(task);
        }
    }

    public void open(Runnable runnable) {
        synchronized (lock) {
            ++openCount;
            post(runnable);
        }
    }

    public final void quitThread() {
        synchronized (lock) {
            handlerThread.quit();
            handlerThread = null;
            handler = null;
        }
    }
}
