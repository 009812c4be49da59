/*
 * Static helpers over java.util.Arrays for slicing and joining byte arrays.
 */
package unnamed;

import java.util.Arrays;

public class ByteArrayUtils {

    public static byte[] copyOfRange(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }

    public static byte[] concat(byte[] first, byte[] second) {
        // copyOf pads first with zeros to the joint length, then second fills the tail: {1,2}
        // joined with {3} gives {1,2,3}.
        byte[] both = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        return both;
    }
}
