package unnamed;

/**
 * Stand-in for AndroidX's TaskExecutor: runs work off the main thread or on it.
 */
public abstract class TaskExecutor {

    /** Runs the work on a disk I/O thread. */
    public abstract void a(Runnable runnable);

    public abstract boolean isMainThread();

    /** Posts the work to the main thread. */
    public abstract void c(Runnable runnable);
}
