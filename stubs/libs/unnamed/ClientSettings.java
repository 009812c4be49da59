package unnamed;

/**
 * Stand-in for Play services' ClientSettings, named as a type only.
 */
public final class ClientSettings {
}
