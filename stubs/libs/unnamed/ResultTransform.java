package unnamed;

/**
 * Stand-in for Play services' ResultTransform, named as a type only.
 */
public abstract class ResultTransform<R extends Result, S extends Result> {
}
