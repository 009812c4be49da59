package unnamed;

/**
 * Stand-in for Play services' TransformedResult, named as a base type only.
 */
public abstract class TransformedResult<R extends Result> {
}
