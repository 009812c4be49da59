package unnamed;

/**
 * Stand-in for Play services' ResultCallbacks, named as a type only.
 */
public abstract class ResultCallbacks<R extends Result> {
}
