package unnamed;

/**
 * Stand-in for Play services' holder of a pending result, named as a type only.
 */
public class ResultHolder {
}
