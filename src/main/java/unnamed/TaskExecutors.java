/*
 * Provides a lazily created, process-wide TaskExecutor that passes every call to a replaceable
 * delegate, which starts as a DefaultTaskExecutor; two static Executor adapters route through it
 * to the main thread and to disk IO.
 */
package unnamed;

import java.util.concurrent.Executor;

public class TaskExecutors extends TaskExecutor {

    public volatile static TaskExecutors instance;

    public static final Executor mainThreadExecutor = new Executor() {

        @Override
        public void execute(Runnable command) {
            // getInstance is called on each execute, so the adapters use whichever delegate is
            // current at that moment.
            getInstance().postToMainThread(command);
        }
    };


    public static final Executor diskIoExecutor = new Executor() {

        @Override
        public void execute(Runnable command) {
            getInstance().executeOnDiskIO(command);
        }
    };


    public TaskExecutor defaultDelegate;
    public TaskExecutor delegate;

    public TaskExecutors() {
        delegate = defaultDelegate = new DefaultTaskExecutor();
    }


    public static TaskExecutors getInstance() {
        // The volatile field lets this unlocked check return a fully built instance; the lock
        // below makes only one thread construct it.
        if (instance != null) {
            return instance;
        }
        synchronized (TaskExecutors.class) {
            if (instance == null) {
                instance = new TaskExecutors();
            }
        }

        return instance;
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }
}
