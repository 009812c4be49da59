package unnamed;

/**
 * Stand-in for AndroidX's TaskExecutor: runs work off the main thread or on it.
 */
public abstract class TaskExecutor {

    /** Runs the work on a disk I/O thread. */
    public abstract void executeOnDiskIO(Runnable runnable);

    public abstract boolean isMainThread();

    /** Posts the work to the main thread. */
    public abstract void postToMainThread(Runnable runnable);
}
