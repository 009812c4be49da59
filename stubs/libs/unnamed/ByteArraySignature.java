package unnamed;

/**
 * Stand-in for Play services' signature read from a package: its certificate bytes.
 */
public final class ByteArraySignature extends KnownSignature {

    public ByteArraySignature(byte[] bytes) {
        super(bytes);
    }
}
