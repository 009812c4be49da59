package unnamed;

/**
 * Plain stand-in for Play services' list of its own signing certificates. Those certificates
 * are not had here; the one entry is a placeholder that matches no package.
 */
public final class KnownSignatures {

    public static final KnownSignature[] KNOWN_SIGNATURES = {new KnownSignature(new byte[0])};
}
