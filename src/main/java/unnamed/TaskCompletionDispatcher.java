/*
 * Forwards a task completion to the executor as an OnCompleteRunnable unless the stored task has
 * been set to null. The lock guards that field, and the static accessors expose the lock and the
 * task to other classes.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class TaskCompletionDispatcher<TResult> implements OnCompleteListener<TResult> {
    public final Object lock = new Object();
    public final Executor executor;
    @GuardedBy("mLock")
    public TaskImpl<TResult> task;

    public TaskCompletionDispatcher(Executor executorService, TaskImpl<TResult> task) {
        this.executor = executorService;
        this.task = task;
    }

    public static Object getLock(TaskCompletionDispatcher dispatcher) {
        return dispatcher.lock;
    }

    public static TaskImpl getTask(TaskCompletionDispatcher dispatcher) {
        return dispatcher.task;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Only the null check is made under the lock; the executor call runs after the lock is
        // released.
        synchronized (this.lock) {
            if (this.task == null) {
                return;
            }
        }
        this.executor.execute(new OnCompleteRunnable(this, task));
    }
}
