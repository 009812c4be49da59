package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.common.DecoderResult;

/**
 * Plain stand-in for zxing's package-private PDF417 DecodedBitStreamParser. Its text, byte and
 * numeric compaction modes are not rebuilt here, so no codewords decode.
 */
public final class DecodedBitStreamParser {

    public static DecoderResult decode(int[] codewords, String ecLevel) throws FormatException {
        throw FormatException.getFormatInstance();
    }
}
