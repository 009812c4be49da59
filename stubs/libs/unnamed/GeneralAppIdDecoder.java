package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * Plain stand-in for zxing's package-private GeneralAppIdDecoder. It reads numeric fields; its
 * general-purpose field decoding is not rebuilt here, so such fields are not found.
 */
public final class GeneralAppIdDecoder {

    public final BitArray information;

    public GeneralAppIdDecoder(BitArray information) {
        this.information = information;
    }

    /** The value of the bits from pos on, most significant bit first. */
    public int decodeNumeric(int pos, int bits) {
        int value = 0;
        for (int i = 0; i < bits; i++) {
            value = (value << 1) | (information.get(pos + i) ? 1 : 0);
        }
        return value;
    }

    public DecodedInformation decodeGeneral(int pos, String remaining) throws FormatException, NotFoundException {
        throw NotFoundException.getNotFoundInstance();
    }

    public String decodeAllCodes(StringBuilder buff, int initialPosition) throws FormatException, NotFoundException {
        // zxing's decodeAllCodes appends the decoded fields to buff and returns them, but this
        // always throws.
        throw NotFoundException.getNotFoundInstance();
    }
}
