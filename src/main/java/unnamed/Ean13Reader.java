package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * <p>Implements decoding of the EAN-13 product barcode format.</p>
 */
public final class Ean13Reader extends UPCEANReader {

  /**
   * <p>Parity patterns of the six left-hand digits, indexed by the implied first digit.</p>
   */
  public static final int[] A_DIGITS = {
      0x00,0x0b,0x0d,0x0e,0x13,0x19,0x1c,0x15,0x16,0x1a
  };

  /**
   * This array is reused across calls and zeroed at the start of each decodeMiddle.
   */
  public final int[] decodeMiddleCounters;

  public Ean13Reader() {
    decodeMiddleCounters = new int[4];
  }

  @Override
  public int decodeMiddle(BitArray row, int[] startRange, StringBuilder resultString) throws NotFoundException {
    int[] counters = decodeMiddleCounters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.getSize();
    int rowOffset = startRange[1];

    int lgPatternFound = 0;

    // The loop stops early if the row runs out, so fewer than six digits may be appended.
    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
      // Indexes 10 to 19 are the G variants of digits 0 to 9, so taking the value mod 10 gives the
      // digit.
      resultString.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        rowOffset += counter;
      }
      if (bestMatch >= 10) {
        // The first digit sets bit 5, so the parity reads left to right, most significant bit
        // first. For example, a G on only the first digit gives 0x20.
        lgPatternFound |= 1 << (5 - x);
      }
    }

    // This must run before the right half is appended, because it inserts at position 0. It throws
    // if no parity pattern matches.
    determineFirstDigit(resultString, lgPatternFound);

    int[] middleRange = findGuardPattern(row, rowOffset, true, MIDDLE_PATTERN);
    rowOffset = middleRange[1];

    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, L_PATTERNS);
      resultString.append((char) ('0' + bestMatch));
      for (int counter : counters) {
        rowOffset += counter;
      }
    }

    // Offset just past the last right-hand digit.
    return rowOffset;
  }

  @Override
  public BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.EAN_13;
  }

  /**
   * Based on pattern of odd-even ('L' and 'G') patterns used to encoded the explicitly-encoded
   * digits in a barcode, determines the implicitly encoded first digit and adds it to the
   * result string.
   *
   * @param resultString string to insert decoded first digit into
   * @param lgPatternFound int whose bits indicates the pattern of odd/even L/G patterns used to
   *  encode digits
   * @throws NotFoundException if first digit cannot be determined
   */
  public static void determineFirstDigit(StringBuilder resultString, int lgPatternFound)
      throws NotFoundException {
    for (int d = 0; d < 10; d++) {
      if (lgPatternFound == A_DIGITS[d]) {
        resultString.insert(0, (char) ('0' + d));
        return;
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }
}
