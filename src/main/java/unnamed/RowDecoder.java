/*
 * A column of row indicator codewords on one side of a symbol, used to recover the symbol's
 * parameters and row numbers. decodeParameters takes each codeword's value (center modulo 30) and
 * sorts it by row number modulo 3, picks four parameters from what it collected, and prunes
 * codewords that disagree with them. getDigitCounts runs that step, then refineSecondPass, and
 * then counts codewords per row. refinePatterns is a stricter walk that drops codewords with
 * implausible row jumps. Each pruning step sets entries of the array from getColumns to null.
 */
package unnamed;

import com.google.zxing.ResultPoint;

/**
 * Column of row indicator codewords on the left or the right side of a symbol.
 */
public final class RowDecoder extends DetectionResultColumn {

  /**
   * Decides whether the left or the right corners of the bounding box are used, and whether row
   * numbers are shifted by 2 before taking them modulo 3.
   */
  public final boolean left;

  /**
   * Construct a RowDecoder
   *
   * @param boundingBox bounds of the symbol.
   *
   * @param isLeft left row decoder or not.
   */
  public RowDecoder(BoundingBox boundingBox, boolean isLeft) {
    super(boundingBox);
    this.left = isLeft;
  }

  /**
   * Recomputes the row numbers and removes codewords whose row number does not fit.
   */
  public void refinePatterns(DecodeParameters parameters) {
    BandSegment[] columns = getColumns();

    //reset codewords
    resetModules();

    // drop codewords that don't match the parameters
    removeMismatched(columns, parameters);

    BoundingBox boundingBox = getBoundingBox();
    ResultPoint top = left ? boundingBox.getTopLeft() : boundingBox.getTopRight();
    ResultPoint bottom = left ? boundingBox.getBottomLeft() : boundingBox.getBottomRight();

    int firstColumn = columnIndexOf((int) top.getY());
    int lastColumn = columnIndexOf((int) bottom.getY());

    // remove codewords whose row number is implausible
    int previousIndex = -1;
    int currentRowHeight = 0;
    int maxRowHeight = 1;
    for (int column = firstColumn; column < lastColumn; column++) {
      if (columns[column] != null) {
        BandSegment codeword = columns[column];

        // previousIndex starts at -1, so a first codeword in row 0 gives a difference of 1 and is
        // accepted as a new row.
        int rowDifference = codeword.getIndex() - previousIndex;

        if (rowDifference == 0) {
          currentRowHeight++;
          continue;
        }

        if (rowDifference == 1) {
          maxRowHeight = Math.max(maxRowHeight, currentRowHeight);
          previousIndex = codeword.getIndex();
          currentRowHeight = 1;
          continue;
        }

        // A codeword is dropped outright if its row goes backwards, reaches getThirdParam(), or
        // jumps by more rows than its slot position.
        if (rowDifference < 0 ||
            codeword.getIndex() >= parameters.getThirdParam() ||
            rowDifference > column) {
          columns[column] = null;
          continue;
        }

        // The jump is scaled by the tallest row seen so far minus 2. For example, with
        // maxRowHeight 5 a jump of 2 rows becomes 6, and the codeword survives only if it sits at
        // slot 7 or later and the 6 slots above it are empty.
        if (maxRowHeight > 2) {
          rowDifference *= maxRowHeight - 2;
        }

        boolean closePreviousModules = rowDifference >= column;
        for (int i = 1; i <= rowDifference && !closePreviousModules; i++) {
          closePreviousModules = columns[column - i] != null;
        }
        if (closePreviousModules) {
          columns[column] = null;
        } else {
          previousIndex = codeword.getIndex();
          currentRowHeight = 1;
        }
      }
    }
  }

  /**
   * Recomputes the row numbers and removes codewords whose row lies outside the symbol.
   */
  public final void refineSecondPass(DecodeParameters parameters) {
    BoundingBox boundingBox = getBoundingBox();
    ResultPoint top = left ? boundingBox.getTopLeft() : boundingBox.getTopRight();
    ResultPoint bottom = left ? boundingBox.getBottomLeft() : boundingBox.getBottomRight();

    BandSegment[] columns = getColumns();
    int firstColumn = columnIndexOf((int) top.getY());
    int lastColumn = columnIndexOf((int) bottom.getY());

    int previousIndex = -1;
    int currentRowHeight = 0;
    int maxRowHeight = 1;
    for (int column = firstColumn; column < lastColumn; column++) {
      if (columns[column] != null) {
        BandSegment codeword = columns[column];

        // Unlike refinePatterns, this walk recomputes each index as it goes. A codeword is removed
        // only when it neither repeats nor follows the previous row and its row reaches
        // getThirdParam().
        codeword.computeIndex();

        int rowDifference = codeword.getIndex() - previousIndex;

        if (rowDifference == 0) {
          currentRowHeight++;
          continue;
        }

        if (rowDifference == 1) {
          maxRowHeight = Math.max(maxRowHeight, currentRowHeight);
          previousIndex = codeword.getIndex();
          currentRowHeight = 1;
          continue;
        }

        if (codeword.getIndex() >= parameters.getThirdParam()) {
          columns[column] = null;
          continue;
        }

        previousIndex = codeword.getIndex();
        currentRowHeight = 1;
      }
    }
  }

  /**
   * Collects the parameters carried by the row indicator codewords.
   *
   * @return the parameters, or null if they are incomplete or out of range.
   */
  public DecodeParameters decodeParameters() {
    BandSegment[] columns = getColumns();
    BarcodeValue firstValues = new BarcodeValue();
    BarcodeValue thirdValues = new BarcodeValue();
    BarcodeValue secondValues = new BarcodeValue();
    BarcodeValue fourthValues = new BarcodeValue();

    for (BandSegment codeword : columns) {
      if (codeword == null) {
        continue;
      }

      codeword.computeIndex();
      // Example: a codeword with center 47 gives value 17. On the left side, row 4 (4 % 3 = 1)
      // adds 5 to fourthValues and 2 to thirdValues. On the right side the same row becomes 6
      // (case 0) and adds 52 to secondValues.
      int value = codeword.getCenter() % 30;
      int rowNumber = codeword.getIndex();
      if (!left) {
        rowNumber += 2;
      }

      switch (rowNumber % 3) {
        case 0:
          secondValues.add(3 * value + 1);
          break;
        case 1:
          fourthValues.add(value / 3);
          thirdValues.add(value % 3);
          break;
        case 2:
          firstValues.add(value + 1);
          break;
      }
    }

    // All four values must have been seen at least once, otherwise the side carries too little
    // information to decide.
    if (firstValues.toArray().length == 0
        || secondValues.toArray().length == 0
        || thirdValues.toArray().length == 0
        || fourthValues.toArray().length == 0) {
      return null;
    }

    // The first entry of each BarcodeValue is used, and the sum of the second and third entries
    // must lie between 3 and 90.
    if (firstValues.toArray()[0] < 1
        || secondValues.toArray()[0] + thirdValues.toArray()[0] < 3
        || secondValues.toArray()[0] + thirdValues.toArray()[0] > 90) {
      return null;
    }

    DecodeParameters parameters =
        new DecodeParameters(firstValues.toArray()[0], secondValues.toArray()[0], thirdValues.toArray()[0], fourthValues.toArray()[0]);
    // Codewords that contradict the chosen parameters are removed before returning, so later
    // passes see none that removeMismatched rejects.
    removeMismatched(columns, parameters);
    return parameters;
  }

  /**
   * @return the number of codewords found for each row, or null if the parameters can't be read.
   */
  public int[] getDigitCounts() {

    DecodeParameters parameters = decodeParameters();

    if (parameters == null) {
      return null;
    }

    refineSecondPass(parameters);

    BandSegment[] column = getColumns();
    int rowCount = parameters.getThirdParam();
    // counts has one slot per row up to getThirdParam(). For example, three codewords in row 0 and
    // one in row 1 give 3 and 1 in the first two slots; rows at or past the end are ignored.
    int counts[] = new int[rowCount];

    for (BandSegment codeword : column) {
      if (codeword == null) {
        continue;
      }
      int rowNumber = codeword.getIndex();
      if (rowNumber >= rowCount) {
        continue;
      }

      counts[rowNumber]++;
    }

    return counts;
  }

  public boolean getLeft() {
    return this.left;
  }


  /**
   * Checks each codeword against the parameters using its side-adjusted row number modulo 3, and
   * nulls it on any mismatch. Rows above getThirdParam() are removed first, before the side shift
   * is applied.
   */
  public final void removeMismatched(BandSegment[] columns, DecodeParameters parameters) {
    BandSegment codeword;
    for (int column = 0; column < columns.length; column++) {
      codeword = columns[column];
      if (columns[column] == null) {
        continue;
      }
      int value = codeword.getCenter() % 30;
      int rowNumber = codeword.getIndex();

      if (rowNumber > parameters.getThirdParam()) {
        columns[column] = null;
        continue;
      }

      if (!left) {
        rowNumber += 2;
      }

      switch (rowNumber % 3) {
        case 0:
          if (3 * value + 1 != parameters.getDerivedValue()) {
            columns[column] = null;
          }
          break;
        case 1:
          if (value / 3 != parameters.getSecondParam() ||
              value % 3 != parameters.getFourthParam()) {
            columns[column] = null;
          }
          break;
        case 2:
          if (value + 1 != parameters.getFirstParam()) {
            columns[column] = null;
          }
          break;
      }
    }
  }

  public final void resetModules() {
    for (BandSegment codeword : getColumns()) {
      if (codeword != null) {
        codeword.computeIndex();
      }
    }
  }

  @Override
  public String toString() {
    return "IsLeft: " + left + "\n" + super.toString();
  }
}
