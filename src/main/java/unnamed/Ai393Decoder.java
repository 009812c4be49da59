/*
 * Rebuilds the element string of a (393x) field from a bit row. It joins a GTIN prefix read from
 * bit 8, then "(393" plus the value read at bit 48 and ")", then a number read at bit 50, then the
 * general decoding of everything from bit 60.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * Decodes the (393x) application identifier that follows the GTIN prefix.
 */
public final class Ai393Decoder extends Gs1Encoder {

  public Ai393Decoder(BitArray information) {
    super(information);
  }

  @Override
  public String parseInformation() throws FormatException, NotFoundException {

    if (getRow().getSize() < 48) {
      throw NotFoundException.getNotFoundInstance();
    }

    StringBuilder buf = new StringBuilder();

    appendGtinPrefix(buf, 8);

    int firstAIdigits = getGeneralDecoder().decodeNumeric(48, 2);
    buf.append("(393").append(firstAIdigits).append(')');

    int lastAIdigit =
        getGeneralDecoder().decodeNumeric(50, 10);

    // Left-pads the number to three digits: 7 gives "007", 45 gives "045", and 123 stays as it is.
    if (lastAIdigit / 100 == 0) {
      buf.append('0');
    }
    if (lastAIdigit / 10 == 0) {
      buf.append('0');
    }
    buf.append(lastAIdigit);

    String result2 = getGeneralDecoder().decodeGeneral(60, null).getValue();
    buf.append(result2);

    return buf.toString();
  }
}
