/*
 * Maps the image rows of a bounding box to array slots, each holding one BandSegment or null,
 * addressed by row minus minY. Callers store segments with setColumn and read them with getColumn
 * or, when a row is empty, with getNearestColumn, which looks up to four rows away. The array size
 * is fixed from the box given at construction.
 */
package unnamed;

import java.util.Formatter;

/**
 * <p>
 * Holds one {@link BandSegment} slot per position of a {@link BoundingBox}.
 * </p>
 */
public class DetectionResultColumn {
  public final BoundingBox boundingBox;
  public final BandSegment[] columns;

  /**
   * One slot per image row from minY to maxY inclusive. For example, minY 10 and maxY 14 give 5
   * slots.
   */
  public DetectionResultColumn(BoundingBox boundingBox) {
    this.boundingBox = new BoundingBox(boundingBox);
    columns = new BandSegment[((boundingBox.getMaxY() - boundingBox.getMinY()) + 1)];
  }

  public final BoundingBox getBoundingBox() {
    return boundingBox;
  }

  public final BandSegment getColumn(int index) {
    return columns[columnIndexOf(index)];
  }

  /**
   * Searches outward up to 4 slots on each side, checking left before right at each distance, and
   * returns null if all are empty.
   */
  public final BandSegment getNearestColumn(int imageRow) {
    BandSegment codeword = getColumn(imageRow);
    if (codeword != null) {
      return codeword;
    }
    for (int i = 1; i < 5; i++) {
      // Example: with minY 10 and row 12 empty, distance 1 checks rows 11 then 13, and distance 2
      // checks rows 10 then 14.
      int columnIndex = columnIndexOf(imageRow) - i;
      // Slots past either end are skipped, so near an edge only the other side is searched.
      if (columnIndex >= 0) {
        codeword = columns[columnIndex];
        if (codeword != null) {
          return codeword;
        }
      }
      columnIndex = columnIndexOf(imageRow) + i;
      if (columnIndex < columns.length) {
        codeword = columns[columnIndex];
        if (codeword != null) {
          return codeword;
        }
      }
    }
    return null;
  }

  public final BandSegment[] getColumns() {
    return columns;
  }

  /**
   * index is an image row and must lie within minY..maxY, or the array access throws.
   */
  public final int columnIndexOf(int index) {
    return index - boundingBox.getMinY();
  }

  public final void setColumn(int index, BandSegment bandSegment) {
    columns[columnIndexOf(index)] = bandSegment;
  }

  /**
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    // The row label printed is the slot position, not an x coordinate.
    Formatter formatter = new Formatter();
    try {
      int row = 0;
      for (BandSegment bandSegment : columns) {
        if (bandSegment == null) {
          // Empty slots print the row number with blank fields so the table stays aligned.
          formatter.format("%3d:    |   %n", row++);
        } else {
          formatter.format("%3d: %3d|%3d%n", row++, bandSegment.getIndex(), bandSegment.getCenter());
        }
      }
      return formatter.toString();
    } finally {
      // The finally block closes the Formatter even if formatting throws; the string has already
      // been taken by then.
      formatter.close();
    }
  }
}
