package unnamed;

/**
 * Stand-in for Play services' argument checks.
 */
public final class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
