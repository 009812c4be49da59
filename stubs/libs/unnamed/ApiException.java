package unnamed;

/**
 * Stand-in for Play services' ApiException: a call to Play services failed.
 */
public class ApiException extends Exception {

    /**
     * This takes a message, unlike Play services' ApiException, which takes a Status and keeps its
     * code.
     */
    public ApiException(String message) {
        super(message);
    }
}
