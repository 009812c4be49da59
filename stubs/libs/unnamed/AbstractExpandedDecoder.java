package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * Stand-in for zxing's AbstractExpandedDecoder, whose constructor zxing keeps package-private:
 * a decoder of one RSS Expanded row of bits.
 */
public abstract class AbstractExpandedDecoder {

    public final BitArray row;
    public final GeneralAppIdDecoder generalDecoder;

    public AbstractExpandedDecoder(BitArray row) {
        this.row = row;
        this.generalDecoder = new GeneralAppIdDecoder(row);
    }

    public final BitArray getRow() {
        return row;
    }

    public final GeneralAppIdDecoder getGeneralDecoder() {
        return generalDecoder;
    }

    public abstract String parseInformation() throws FormatException, NotFoundException;
}
