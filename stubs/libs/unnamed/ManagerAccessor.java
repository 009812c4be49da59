package unnamed;

/**
 * Stand-in for a marker type of Play services' client code, named as a type only.
 */
public final class ManagerAccessor {
}
