package unnamed;

/**
 * Stand-in for Play services' own Task implementation: a {@link Task}.
 */
public class TaskImpl<T> extends Task<T> {

    public TaskImpl(T result, Exception exception) {
        super(result, exception);
    }
}
