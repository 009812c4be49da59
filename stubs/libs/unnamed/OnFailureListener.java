package unnamed;

/**
 * Stand-in for Play services' OnFailureListener.
 */
public interface OnFailureListener {

    void onFailure(Exception e);
}
