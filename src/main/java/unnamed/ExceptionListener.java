package unnamed;

/**
 * Listener through which an exception is reported.
 */
public interface ExceptionListener {

    /**
     * Is called when an exception occurred
     *
     * @param e The exception that occurred
     */
    void onError(Exception e);
}
