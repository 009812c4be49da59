package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for AndroidX's DefaultTaskExecutor: one background thread for disk I/O and the main
 * looper for the main thread.
 */
public class DefaultTaskExecutor extends TaskExecutor {

    /**
     * One thread runs disk tasks one at a time in order, unlike AndroidX's executor, which uses a
     * pool of several threads.
     */
    public final ExecutorService diskIO = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        diskIO.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
