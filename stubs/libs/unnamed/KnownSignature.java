package unnamed;

import java.util.Arrays;

/**
 * Stand-in for Play services' known signing certificate: equal to any other with the same bytes.
 */
public class KnownSignature {

    public final byte[] bytes;

    public KnownSignature(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KnownSignature && Arrays.equals(bytes, ((KnownSignature) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
