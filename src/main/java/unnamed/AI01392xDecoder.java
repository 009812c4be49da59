/*
 * Builds a GS1 element string from the row's bits: a GTIN prefix from the base class, then "(392"
 * plus the value read at bit 48 and ")", then the general data decoded from bit 50 onward.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public final class AI01392xDecoder extends Gs1Encoder {

  public AI01392xDecoder(BitArray information) {
    super(information);
  }

  @Override
  public String parseInformation() throws FormatException, NotFoundException {

    // Fewer than 48 bits cannot hold the fields read below, so the row is rejected before any
    // reading.
    if (getRow().getSize() < 48) {
      throw NotFoundException.getNotFoundInstance();
    }

    StringBuilder buf = new StringBuilder();

    appendGtinPrefix(buf, 8);

    int lastAIdigit =
        getGeneralDecoder().decodeNumeric(48, 2);

    buf.append("(392");
    buf.append(lastAIdigit);
    buf.append(')');

    DecodedInformation decodedInformation = getGeneralDecoder().decodeGeneral(50, null);
    buf.append(decodedInformation.getValue());

    return buf.toString();
  }

}
