/*
 * Static helper that reorders the characters of a device id in place.
 */
package unnamed;

public class DeviceIdTransformer {

    /**
     * Swaps each pair of neighbouring characters of the id: "123456" becomes "214365".
     */
    public static String swapDigitPositions(StringBuilder id) {
        // With an odd length the last character stays put: "12345" gives "21435". The builder
        // passed in is changed as well.
        for (int i = 0; i + 1 < id.length(); i += 2) {
            char c = id.charAt(i);
            id.setCharAt(i, id.charAt(i + 1));
            id.setCharAt(i + 1, c);
        }
        return id.toString();
    }
}
