package unnamed;

/**
 * Stand-in for Play services' Releasable: a result that holds resources until released.
 */
public interface Releasable {

    void release();
}
