package unnamed;

/**
 * Plain stand-in for Play services' completion runnable, run on the dispatcher's executor. The
 * dispatcher holds no listener to tell, so it has nothing to deliver.
 */
public final class OnCompleteRunnable implements Runnable {

    public final TaskCompletionDispatcher dispatcher;
    public final Task task;

    public OnCompleteRunnable(TaskCompletionDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
    }
}
