package unnamed;

import com.google.zxing.common.BitArray;

/**
 * Decoder base that writes a GTIN with the application identifier (01).
 */
public abstract class Gs1Encoder extends AbstractExpandedDecoder {

    public Gs1Encoder(BitArray information) {
        super(information);
    }

    /**
     * Appends the check digit computed over the 13 digits starting at currentPos.
     */
    public static void appendCheckDigit(StringBuilder buf, int currentPos) {
        // Digits at even offsets weigh 3 and odd ones weigh 1: a '9' followed by twelve zeros sums
        // to 27, giving check digit 3. buf must hold 13 digits from currentPos.
        int checkDigit = 0;

        for (int i = 0; i < 13; i++) {
            int digit = buf.charAt(i + currentPos) - '0';

            checkDigit += (i & 0x01) == 0 ? 3 * digit : digit;
        }

        // A sum that is a multiple of 10 gives 10 here, which is written as 0.
        checkDigit = 10 - checkDigit % 10;
        buf.append(checkDigit != 10 ? checkDigit : 0);
    }

    /**
     *
     * Appends "(01)", the digit 9 and the GTIN digits read from the given bit position.
     *
     * @param buf   string buffer to be appended to
     * @param value bit position of the encoded GTIN digits
     */
    public final void appendGtinPrefix(StringBuilder buf, int value) {

        buf.append("(01)");
        // The position is taken after "(01)", so the check digit covers the '9' plus the twelve
        // GTIN digits.
        final int initialPos = buf.length();
        buf.append('9');

        appendGroups(buf, value, initialPos);
    }

    /**
     * Appends four three-digit groups read from 10-bit fields, followed by the check digit.
     *
     * @param buf        string buffer to be appended to
     * @param value      bit position of the first group
     * @param initialPos start of the digits covered by the check digit
     */
    public final void appendGroups(StringBuilder buf, int value, int initialPos) {

        // Reads 40 bits as four 10-bit values and zero-pads each to three digits, so 7 becomes
        // "007".
        for (int i = 0; i < 4; ++i) {

            int curDigit = getGeneralDecoder().decodeNumeric(value + 10 * i, 10);

            if (curDigit / 100 == 0) {
                buf.append('0');
            }
            if (curDigit / 10 == 0) {
                buf.append('0');
            }

            buf.append(curDigit);
        }

        appendCheckDigit(buf, initialPos);
    }

}
