package unnamed;

/**
 * Stand-in for Play services' OnSuccessListener.
 */
public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
