/*
 * Returns the string that the general decoder's decodeAllCodes produces from a fresh, empty
 * StringBuilder and the fixed value 5; the row passes straight to the superclass.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public final class FiveDigitExtensionReader extends AbstractExpandedDecoder {
    public FiveDigitExtensionReader(BitArray row) {
        super(row);
    }

    @Override
    public String parseInformation() throws FormatException, NotFoundException {
        StringBuilder buf = new StringBuilder();
        return getGeneralDecoder().decodeAllCodes(buf, 5);
    }
}
