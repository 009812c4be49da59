/*
 * Decodes a PDF417 barcode from a bit matrix and its corner points in stages. decode scans the row
 * indicator column on each side whose top corner is known, and buildLayout turns these into a
 * format and box, repeating once if the box grows. Every other column is then read row by row,
 * with estimateEdge predicting each start column from codewords already found. buildResult gathers
 * the readings into a matrix and fills the first data cell through adjustRowBits.
 * decodeWithRetries then tries combinations of ambiguous cells until error correction in
 * decodeBits succeeds.
 */
package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.pdf417.PDF417Common;
import com.google.zxing.pdf417.decoder.ec.ErrorCorrection;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Two-pass barcode decoder. Row indicator columns are at index 0 and columns+1, and data columns fill
 * 1 through columns. Codewords are read row by row, then corrected, retrying the possible values for
 * ambiguous cells.
 */
public final class ScanDecoder {


  /**
   * A single ErrorCorrection instance is shared by every call to decodeWithCheck.
   */
  public static final ErrorCorrection CORRECTOR = new ErrorCorrection();

  /**
   * @param image bitmap holding the code to decode.
   * @param minCodewordWidth minimum estimated pixel width of a codeword.
   * @param maxCodewordWidth maximum estimated pixel width of a codeword.
   * @return the decoder result with the number of corrected errors and erasures.
   */
  public static DecoderResult decode(BitMatrix image,
                                         ResultPoint imageTopLeft,
                                         ResultPoint imageBottomLeft,
                                         ResultPoint imageTopRight,
                                         ResultPoint imageBottomRight,
                                         int minCodewordWidth,
                                         int maxCodewordWidth) throws FormatException, NotFoundException, ChecksumException {
    BoundingBox boundingBox = new BoundingBox(image, imageTopLeft, imageBottomLeft, imageTopRight, imageBottomRight);
    RowDecoder leftRowIndicatorColumn = null;
    RowDecoder rightRowIndicatorColumn = null;
    DetectionResult detectionResult = null;
    // Runs at most twice. A second pass happens only when the first yields a layout box that goes
    // past the current one by getMinY() or getMaxY(); both sides are then rescanned inside that box.
    for (int i = 0; i < 2; i++) {
      // A side is scanned only when its top corner is known. A missing corner leaves that
      // indicator null, and buildLayout needs at least one.
      if (imageTopLeft != null) {
        leftRowIndicatorColumn = scanSide(image, boundingBox, imageTopLeft, true, minCodewordWidth, maxCodewordWidth);
      }
      if (imageTopRight != null) {
        rightRowIndicatorColumn = scanSide(image, boundingBox, imageTopRight, false, minCodewordWidth, maxCodewordWidth);
      }
      detectionResult = buildLayout(leftRowIndicatorColumn, rightRowIndicatorColumn);
      // Null means no indicator was read, or the two sides disagree on the format in pickFormat.
      if (detectionResult == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      if (i == 0 && detectionResult.getBoundingBox() != null && (detectionResult.getBoundingBox().getMinY() < boundingBox.getMinY() || detectionResult.getBoundingBox().getMaxY() > boundingBox.getMaxY())) {
        boundingBox = detectionResult.getBoundingBox();
      } else {
        // On the final pass the box in use is stored, so later column reads and estimateEdge's
        // last fallback use it.
        detectionResult.setBoundingBox(boundingBox);
        break;
      }
    }
    // Index of the right indicator: with 3 data columns it is 4, so the indicators sit at 0 and 4.
    int maxBarcodeColumn = detectionResult.getBarcodeColumnCount() + 1;
    detectionResult.setDetectionResultColumn(0, leftRowIndicatorColumn);
    detectionResult.setDetectionResultColumn(maxBarcodeColumn, rightRowIndicatorColumn);
    // Without a left indicator, columns are read right to left. With maxBarcodeColumn 4 the loop
    // visits 3, 2, 1 and then 0, so the left indicator is read last like any other column.
    boolean leftToRight = leftRowIndicatorColumn != null;
    for (int barcodeColumnCount = 1; barcodeColumnCount <= maxBarcodeColumn; barcodeColumnCount++) {
      int barcodeColumn = leftToRight ? barcodeColumnCount : maxBarcodeColumn - barcodeColumnCount;
      if (detectionResult.getDetectionResultColumn(barcodeColumn) != null) {
        // This will be the case for the opposite row indicator column, which doesn't need to be decoded again.
        continue;
      }
      DetectionResultColumn detectionResultColumn;
      // An indicator column that scanSide did not produce is built here as a RowDecoder, flagged
      // as left when its index is 0.
      if (barcodeColumn == 0 || barcodeColumn == maxBarcodeColumn) {
        detectionResultColumn = new RowDecoder(boundingBox, barcodeColumn == 0);
      } else {
        detectionResultColumn = new DetectionResultColumn(boundingBox);
      }
      detectionResult.setDetectionResultColumn(barcodeColumn, detectionResultColumn);
      // -1 marks that no codeword has been read yet in this column, so out-of-range estimates are
      // skipped until one is.
      int previousStartColumn = -1;
      for (int imageRow = boundingBox.getMinY(); imageRow <= boundingBox.getMaxY(); imageRow++) {
        int startColumn = estimateEdge(detectionResult, barcodeColumn, imageRow, leftToRight);
        if (startColumn < 0 || startColumn > boundingBox.getMaxX()) {
          // Out of bounds: fall back to the last column that produced a codeword.
          if (previousStartColumn == -1) {
            continue;
          }
          startColumn = previousStartColumn;
        }
        // Unlike scanSide, data codewords are searched only between the box's minimum and maximum
        // x.
        BandSegment codeword = createCandidate(image, boundingBox.getMinX(), boundingBox.getMaxX(), leftToRight, startColumn, imageRow, minCodewordWidth, maxCodewordWidth);
        if (codeword != null) {
          detectionResultColumn.setColumn(imageRow, codeword);
          // The width range only widens, so a codeword accepted through inRange's two-pixel slack
          // lets later cells of that width pass too.
          minCodewordWidth = Math.min(minCodewordWidth, codeword.getWidth());
          maxCodewordWidth = Math.max(maxCodewordWidth, codeword.getWidth());
          previousStartColumn = startColumn;
        }
      }
    }
    return buildResult(detectionResult);
  }

  /**
   * Collects the detected codeword values per row and column.
   */
  public static BarcodeValue[][] buildMatrix(DetectionResult detectionResult) {
    // The matrix has columnCount+2 columns so both indicators fit, at 0 and columnCount+1. Every
    // cell starts as an empty BarcodeValue.
    Class<BarcodeValue> valueClass = BarcodeValue.class;
    BarcodeValue[][] barcodeMatrix =
        (BarcodeValue[][]) Array.newInstance(valueClass, detectionResult.getBarcodeRowCount(), detectionResult.getBarcodeColumnCount() + 2);
    for (int i = 0; i < barcodeMatrix.length; i++) {
      for (int j = 0; j < barcodeMatrix[i].length; j++) {
        barcodeMatrix[i][j] = new BarcodeValue();
      }
    }
    DetectionResultColumn[] detectionResultColumns = detectionResult.getDetectionResultColumns();
    int barcodeColumnCount = 0;
    for (DetectionResultColumn detectionResultColumn : detectionResultColumns) {
      if (detectionResultColumn != null) {
        for (BandSegment codeword : detectionResultColumn.getColumns()) {
          if (codeword != null) {
            // The row number comes from the codeword itself, not from its image row. Rows outside
            // 0 to rowCount-1 are dropped.
            int rowNumber = codeword.getIndex();
            if (rowNumber >= 0 && rowNumber < barcodeMatrix.length) {
              barcodeMatrix[rowNumber][barcodeColumnCount].add(codeword.getCenter());
            }
          }
        }
      }
      // The counter also advances for null columns, which keeps matrix column indexes equal to
      // result column indexes.
      barcodeColumnCount++;
    }
    return barcodeMatrix;
  }

  public static DecoderResult buildResult(DetectionResult detectionResult)
      throws FormatException, NotFoundException, ChecksumException {
    BarcodeValue[][] barcodeMatrix = buildMatrix(detectionResult);
    // adjustRowBits runs before collection so that cell [0][1] already carries the computed length
    // value.
    adjustRowBits(detectionResult, barcodeMatrix);
    Collection<Integer> erasures = new ArrayList<>();
    // Row-major layout without the indicators. With 3 columns, the cell at row 2, column 1 goes to
    // index 7.
    int[] codewords = new int[detectionResult.getBarcodeRowCount() * detectionResult.getBarcodeColumnCount()];
    List<int[]> ambiguousIndexValuesList = new ArrayList<>();
    List<Integer> ambiguousIndexesList = new ArrayList<>();
    for (int row = 0; row < detectionResult.getBarcodeRowCount(); row++) {
      for (int column = 0; column < detectionResult.getBarcodeColumnCount(); column++) {
        // column + 1 skips the left indicator column.
        int[] values = barcodeMatrix[row][column + 1].toArray();
        int codewordIndex = column + row * detectionResult.getBarcodeColumnCount();
        // A cell with no reading becomes an erasure, one reading is used directly, and several
        // make it ambiguous. Ambiguous cells stay 0 in codewords until decodeWithRetries fills
        // them.
        if (values.length == 0) {
          erasures.add(codewordIndex);
        } else if (values.length == 1) {
          codewords[codewordIndex] = values[0];
        } else {
          ambiguousIndexesList.add(codewordIndex);
          ambiguousIndexValuesList.add(values);
        }
      }
    }
    // Row i of this array lists the candidates for the cell at ambiguousIndexes[i].
    int[][] ambiguousIndexValues = new int[ambiguousIndexValuesList.size()][];
    for (int i = 0; i < ambiguousIndexValues.length; i++) {
      ambiguousIndexValues[i] = ambiguousIndexValuesList.get(i);
    }
    return decodeWithRetries(detectionResult.getBarcodeECLevel(), codewords, PDF417Common.toIntArray(erasures), PDF417Common.toIntArray(ambiguousIndexesList), ambiguousIndexValues);
  }

  /**
   * ambiguousIndexCount works as a counter with one digit per ambiguous cell, where digit i
   * selects a value from ambiguousIndexValues[i]. Take two cells holding 2 and 3 values: the
   * digits run (0,0), (1,0), (0,1), (1,1), (0,2), (1,2), then both wrap and the last-digit check
   * throws. That gives at most 6 attempts, and never more than 100.
   */
  public static DecoderResult decodeWithRetries(
          int errorCorrectionCodewords,
          int[] codewords,
          int[] erasureArray,
          int[] ambiguousIndexes,
          int[][] ambiguousIndexValues) throws FormatException, ChecksumException {

    final int MAX_UNAMBIGUOUS_FAIL_COUNT = 100;
    int loopCount = 0;
    int[] ambiguousIndexCount = new int[ambiguousIndexes.length];
    while (loopCount++ < MAX_UNAMBIGUOUS_FAIL_COUNT) {
      for (int i = 0; i < ambiguousIndexCount.length; i++) {
        // codewords is changed in place, so the caller's array holds the last combination tried.
        codewords[ambiguousIndexes[i]] = ambiguousIndexValues[i][ambiguousIndexCount[i]];
      }

      try {
        // Only a ChecksumException moves on to the next combination. A FormatException from
        // decodeBits ends the search at once.
        return decodeBits(codewords, errorCorrectionCodewords, erasureArray);
      } catch (ChecksumException e) {
        // try the next combination of ambiguous values
      }
      // With no ambiguous cells there is only one combination, so a single checksum failure is
      // final.
      if (ambiguousIndexCount.length == 0) {
        throw ChecksumException.getChecksumInstance();
      }
      for (int i = 0; i < ambiguousIndexCount.length; i++) {
        if (ambiguousIndexCount[i] < ambiguousIndexValues[i].length - 1) {
          ambiguousIndexCount[i]++;
          break;
        } else {
          ambiguousIndexCount[i] = 0;
          if (i == ambiguousIndexCount.length - 1) {
            throw ChecksumException.getChecksumInstance();
          }
        }
      }
    }
    throw ChecksumException.getChecksumInstance();
  }

  /**
   * Builds one side's indicator column by following codewords from the start point down to the
   * box's maximum y, then up to its minimum y.
   */
  public static RowDecoder scanSide(BitMatrix image,
                                                BoundingBox boundingBox,
                                                ResultPoint startPoint,
                                                boolean leftToRight,
                                                int minCodewordWidth,
                                                int maxCodewordWidth) {
    RowDecoder rowIndicatorColumn = new RowDecoder(boundingBox, leftToRight);
    // Scan downwards first, then upwards from the start point.
    for (int i = 0; i < 2; i++) {
      int direction = i == 0 ? 1 : -1;
      int startColumn = (int) startPoint.getX();
      // The start row is read in both passes, and the x position restarts from the start point
      // each time.
      for (int imageRow = (int) startPoint.getY(); imageRow <= boundingBox.getMaxY() && imageRow >= boundingBox.getMinY(); imageRow += direction) {
        // Searches between 0 and image.getWidth() rather than the box, so the indicator can be found
        // outside it.
        BandSegment codeword = createCandidate(image, 0, image.getWidth(), leftToRight, startColumn, imageRow, minCodewordWidth, maxCodewordWidth);
        if (codeword != null) {
          rowIndicatorColumn.setColumn(imageRow, codeword);
          // Following the edge of the last codeword lets the search drift with a slanted code. The
          // left side tracks start x and the right side tracks end x.
          if (leftToRight) {
            startColumn = codeword.getStartX();
          } else {
            startColumn = codeword.getEndX();
          }
        }
      }
    }
    return rowIndicatorColumn;
  }

  /**
   * Estimates the start column of a codeword from codewords already detected in the same
   * or neighbouring columns.
   */
  public static int estimateEdge(DetectionResult detectionResult,
                                  int barcodeColumn,
                                  int imageRow,
                                  boolean leftToRight) {
    // Fallbacks run in this order: the neighbouring column's codeword in the same row, the nearest
    // codeword in this column, the nearest one in the neighbour, an extrapolation from earlier
    // columns, and finally the box edge. The neighbour is the column read just before this one.
    int offset = leftToRight ? 1 : -1;
    BandSegment candidateEndCodeword = null;
    int previousColumn = barcodeColumn - offset;
    if (isRowValid(detectionResult, previousColumn)) {
      candidateEndCodeword = detectionResult.getDetectionResultColumn(previousColumn).getColumn(imageRow);
    }
    if (candidateEndCodeword != null) {
      if (leftToRight) {
        return candidateEndCodeword.getEndX();
      } else {
        return candidateEndCodeword.getStartX();
      }
    }
    // This column is never null here, because decode stores it before reading its rows.
    candidateEndCodeword = detectionResult.getDetectionResultColumn(barcodeColumn).getNearestColumn(imageRow);
    if (candidateEndCodeword != null) {
      if (leftToRight) {
        return candidateEndCodeword.getStartX();
      } else {
        return candidateEndCodeword.getEndX();
      }
    }
    if (isRowValid(detectionResult, previousColumn)) {
      candidateEndCodeword = detectionResult.getDetectionResultColumn(previousColumn).getNearestColumn(imageRow);
    }
    if (candidateEndCodeword != null) {
      if (leftToRight) {
        return candidateEndCodeword.getEndX();
      } else {
        return candidateEndCodeword.getStartX();
      }
    }
    int skippedColumns = 0;
    while (isRowValid(detectionResult, barcodeColumn - offset)) {
      barcodeColumn -= offset;
      for (BandSegment codeword : detectionResult.getDetectionResultColumn(barcodeColumn).getColumns()) {
        // The far edge of the codeword found is moved by one codeword width per skipped column.
        // Left to right, endX 100, width 17 and 2 skipped columns give 100 + 2 * 17 = 134.
        if (codeword != null) {
          return (leftToRight ? codeword.getEndX() : codeword.getStartX()) +
              offset * skippedColumns *
                  (codeword.getEndX() - codeword.getStartX());
        }
      }
      skippedColumns++;
    }
    if (leftToRight) {
      return detectionResult.getBoundingBox().getMinX();
    } else {
      return detectionResult.getBoundingBox().getMaxX();
    }
  }

  public static boolean isRowValid(DetectionResult detectionResult, int row) {
    // Accepts indexes 0 through columns+1, the full column span including both indicators.
    return row >= 0 && row <= detectionResult.getBarcodeColumnCount() + 1;
  }

  public static DecoderResult decodeBits(int[] codewords, int ecLevel, int[] erasures) throws FormatException, ChecksumException {
    if (codewords.length == 0) {
      throw FormatException.getFormatInstance();
    }
    // ecLevel 2 gives 1 << 3 = 8 correction codewords, the same count that powerOfTwo gives
    // adjustRowBits.
    int numECCodewords = 1 << (ecLevel + 1);
    int correctedErrorCount = decodeWithCheck(codewords, erasures, numECCodewords);

    // The length check runs after correction, so it sees the corrected first codeword.
    fixLength(codewords, numECCodewords);

    // Decode the codewords
    DecoderResult result = DecodedBitStreamParser.decode(codewords, String.valueOf(ecLevel));
    result.setErrorsCorrected(correctedErrorCount);
    result.setErasures(erasures.length);
    return result;
  }

  /**
   * codewords[0] is the length descriptor and may not exceed the array length. A value of 0 is
   * replaced by the length minus the correction codewords, for example 30 - 8 = 22.
   */
  public static void fixLength(int[] codewords, int numEC) throws FormatException {
    if (codewords.length < 4) {
      throw FormatException.getFormatInstance();
    }

    if (codewords[0] > codewords.length) {
      throw FormatException.getFormatInstance();
    }

    if (codewords[0] == 0) {
      // No data defined
      if (numEC >= codewords.length) {
        throw FormatException.getFormatInstance();
      }

      codewords[0] = codewords.length - numEC;
    }
  }

  public static int decodeWithCheck(
          int[] codewordsCopy, int[] erasures, int numECCodewords) throws ChecksumException {
    // More erasures than half the correction codewords plus 3 are refused before correction. With
    // 8 correction codewords the limit is 7.
    if ((erasures != null && erasures.length > numECCodewords / 2 + 3)
        || numECCodewords < 0
        || numECCodewords > 512) {
      throw ChecksumException.getChecksumInstance();
    }
    return CORRECTOR.decode(codewordsCopy, numECCodewords, erasures);
  }

  public static void adjustRowBits(DetectionResult detectionResult, BarcodeValue[][] barcodeMatrix)
      throws NotFoundException {
    BarcodeValue rowDataTopLeft = barcodeMatrix[0][1];
    int[] rowData = rowDataTopLeft.toArray();
    // Expected value is data cells minus correction codewords. With 3 columns, 10 rows and EC level 2,
    // that is 30 - 8 = 22.
    int erasedColumns = detectionResult.getBarcodeColumnCount() * detectionResult.getBarcodeRowCount() -
        powerOfTwo(detectionResult.getBarcodeECLevel());
    // An empty first cell gets the computed value only when that value lies between 1 and 928.
    // Otherwise the code counts as not found.
    if (rowData.length == 0) {
      int maximumRowBits = 928;
      if (erasedColumns > 0 && erasedColumns <= maximumRowBits) {
        rowDataTopLeft.add(erasedColumns);
      } else {
        throw NotFoundException.getNotFoundInstance();
      }
    } else {
      // When the read value differs, the computed one is passed to add() as well.
      if (rowData[0] != erasedColumns) {
        rowDataTopLeft.add(erasedColumns);
      }
    }
  }

  /**
   * Returns 2 to the power value + 1, not value: 2 << 2 is 8.
   */
  public static int powerOfTwo(int value) {
    return 2 << value;
  }

  /**
   * Moves the start column onto the codeword edge, giving up after more than two pixels.
   */
  public static int scanRun(BitMatrix image, int imageLeft, int imageRight,
                             boolean leftToRight, int startColumn, int imageRow) {
    // The first pass steps against the reading direction while the pixel equals leftToRight, and
    // the second steps with it while the pixel equals the opposite. Left to right from 50, with 50
    // and 49 set and 48 clear, the first pass stops at 48 and the second at 49, which is returned.
    int increment = leftToRight ? -1 : 1;
    int endColumn = startColumn;
    for (int i = 0; i < 2; i++) {
      while ((leftToRight ? endColumn >= imageLeft : endColumn < imageRight)
          && leftToRight == image.get(endColumn, imageRow)) {
        // A shift of more than two pixels counts as no edge nearby, and the unchanged start column
        // is returned.
        if (Math.abs(startColumn - endColumn) > 2) {
          return startColumn;
        }
        endColumn += increment;
      }
      increment = -increment;
      leftToRight = !leftToRight;
    }
    return endColumn;
  }

  public static boolean inRange(int inputLeft, int bucketLeft, int bucketRight) {
    // Two pixels of slack on each side: a range of 17 to 20 accepts 15 to 22.
    return bucketLeft - 2 <= inputLeft && inputLeft <= bucketRight + 2;
  }

  public static DecodeParameters pickFormat(RowDecoder leftRowIndicatorColumn, RowDecoder rightRowIndicatorColumn) {
    DecodeParameters leftFmt = null != leftRowIndicatorColumn ? leftRowIndicatorColumn.decodeParameters() : null;
    DecodeParameters rightFmt = null != rightRowIndicatorColumn ? rightRowIndicatorColumn.decodeParameters() : null;
    if (null == leftFmt) {
      return rightFmt;
    }
    if (null == rightFmt) {
      return leftFmt;
    }
    // When both sides are present, the left format wins if any one of the three parameters
    // matches. A full mismatch returns null and fails detection.
    if ((leftFmt.getFirstParam() == rightFmt.getFirstParam()) || (leftFmt.getSecondParam() == rightFmt.getSecondParam()) ||
            (leftFmt.getThirdParam() == rightFmt.getThirdParam())) {
      return leftFmt;
    }
    return null;
  }

  public static int maxValue(int[] detectedIndexes) {
    int maxValue = -1;
    for (int value : detectedIndexes) {
      maxValue = Math.max(maxValue, value);
    }
    return maxValue;
  }

  /**
   * Counts runs of equal bits from the least significant bit, filling result from index 7 down to
   * 0. It returns when a ninth run would begin.
   */
  public static int[] countBits(int codeword) {
    int[] result = new int[8];
    int lastBit = 0;
    int index = 7;
    int shifter = codeword;
    while (true) {
      int bit = shifter & 1;
      if (bit != lastBit) {
        index--;
        if (index < 0) {
          return result;
        }
        lastBit = bit;
      }
      result[index]++;
      shifter = shifter >> 1;
    }
  }

  public static int computeCheck(int codeword) {
    int[] bitCounts = countBits(codeword);
    return checkSum(bitCounts);
  }

  public static int checkSum(int[] bitCounts) {
    // Alternating sum of runs 0, 2, 4 and 6. Counts 5,1,1,1,4,1,3,1 give 5 - 1 + 4 - 3 = 5, and (5
    // + 9) % 9 = 5.
    int oddSum = bitCounts[0] - bitCounts[2] + bitCounts[4] - bitCounts[6];
    return (oddSum + 9) % 9;
  }

  public static BandSegment createCandidate(BitMatrix image,
                                        int start, int end, boolean leftToRight,
                                        int column, int row, int min, int max) {
    // The column is first snapped to the codeword edge, and then its eight run widths are
    // measured.
    int startColumn = scanRun(image, start, end, leftToRight, column, row);
    int[] widths = countRun(image, start, end, leftToRight, startColumn, row);
    if (widths == null) {
      return null;
    }
    int sum = MathUtils.sum(widths);

    int edge;
    if (leftToRight) {
      edge = startColumn + sum;
    } else {
      // Right-to-left scanning measures runs from the right edge, so the widths are reversed into
      // left-to-right order and the start moves back by their sum.
      for (int i = 0; i < widths.length / 2; i++) {
        int tmpWidth = widths[i];
        widths[i] = widths[widths.length - 1 - i];
        widths[widths.length - 1 - i] = tmpWidth;
      }
      edge = startColumn;
      startColumn = startColumn - sum;
    }

    // The total width is checked before any pattern lookup: with min 17 and max 20, a sum of 23 is
    // rejected.
    if (!inRange(sum, min, max)) {
      return null;
    }
    int decodedValue = PDF417CodewordDecoder.getDecodedValue(widths);
    int codeword = PDF417Common.getCodeword(decodedValue);
    // -1 means the width pattern maps to no codeword.
    if (codeword == -1) {
      return null;
    }
    int checksum = computeCheck(decodedValue);
    return new BandSegment(startColumn, edge, checksum, codeword);
  }

  public static int[] countRun(BitMatrix image, int start, int end, boolean leftToRight, int column, int row) {
    int[] widths = new int[8];
    int pos = column;
    int current = 0;
    boolean lastBit = leftToRight;
    int dir = 1;
    if (!leftToRight) {
      dir = -1;
    }
    // Each colour change moves to the next width slot. The first run has the colour equal to
    // leftToRight.
    while (((leftToRight && pos < end) || (!leftToRight && pos >= start)) && current < widths.length) {
      if (image.get(pos, row) == lastBit) {
        widths[current]++;
        pos += dir;
      } else {
        current++;
        lastBit = !lastBit;
      }
    }
    // Only eight full runs are accepted, or seven full runs with the eighth ending at the search
    // edge.
    if (current != widths.length) {
      if (pos != (leftToRight ? end : start) || current != widths.length - 1) {
        return null;
      }
    }
    return widths;
  }

  public static BoundingBox extractResult(RowDecoder rowIndicatorColumn) throws NotFoundException {
    if (rowIndicatorColumn == null) {
      return null;
    }
    int[] rowIndicators = rowIndicatorColumn.getDigitCounts();
    if (rowIndicators == null) {
      return null;
    }
    // The largest count serves as the reference. Leading entries, up to and including the first
    // positive one, add their shortfall to missingStartColumns. Counts 0,2,5,5,3 give
    // (5-0)+(5-2)=8 at the start and 5-3=2 at the end.
    int firstBadCodewordIndex = maxValue(rowIndicators);
    int missingEndColumns = 0;
    int missingStartColumns = 0;
    for (int rowIndicatorVal : rowIndicators) {
      missingStartColumns += firstBadCodewordIndex - rowIndicatorVal;
      if (rowIndicatorVal > 0) {
        break;
      }
    }
    BandSegment[] codewords = rowIndicatorColumn.getColumns();
    int index = 0;
    // Each leading null codeword already inside the column lowers that estimate by one. The same
    // is done from the end below.
    while (missingStartColumns > 0 && codewords[index] == null) {
      missingStartColumns--;
      index++;
    }
    for (int i = rowIndicators.length - 1; i >= 0; i--) {
      missingEndColumns += firstBadCodewordIndex - rowIndicators[i];
      if (rowIndicators[i] > 0) {
        break;
      }
    }
    index = codewords.length - 1;
    while (missingEndColumns > 0 && codewords[index] == null) {
      missingEndColumns--;
      index--;
    }
    return rowIndicatorColumn.getBoundingBox().addMissingRows(missingStartColumns, missingEndColumns, rowIndicatorColumn.getLeft());
  }

  public static DetectionResult buildLayout(RowDecoder leftRowIndicatorColumn, RowDecoder rightRowIndicatorColumn)
      throws NotFoundException {
    if (leftRowIndicatorColumn == null && rightRowIndicatorColumn == null) {
      return null;
    }
    DecodeParameters fmt = pickFormat(leftRowIndicatorColumn, rightRowIndicatorColumn);
    if (fmt == null) {
      return null;
    }
    BoundingBox columnBox = BoundingBox.merge(extractResult(leftRowIndicatorColumn), extractResult(rightRowIndicatorColumn));
    return new DetectionResult(fmt, columnBox);
  }

  public static boolean isValidWidth(int dummy) {
    return false;
  }

}
