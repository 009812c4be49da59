package unnamed;

/**
 * Stand-in for zxing's package-private PDF417 BarcodeMetadata, as the row indicator columns
 * read it: column count, the two parts of the row count, and the error correction level.
 */
public final class DecodeParameters {

    public final int columnCount;
    public final int rowCountUpperPart;
    public final int rowCountLowerPart;
    public final int errorCorrectionLevel;

    public DecodeParameters(int columnCount, int rowCountUpperPart, int rowCountLowerPart, int errorCorrectionLevel) {
        this.columnCount = columnCount;
        this.rowCountUpperPart = rowCountUpperPart;
        this.rowCountLowerPart = rowCountLowerPart;
        this.errorCorrectionLevel = errorCorrectionLevel;
    }

    /** Column count. */
    public int getFirstParam() {
        return columnCount;
    }

    /** Error correction level. */
    public int getSecondParam() {
        return errorCorrectionLevel;
    }

    /** Row count. */
    public int getThirdParam() {
        return rowCountUpperPart + rowCountLowerPart;
    }

    public int getFourthParam() {
        return rowCountLowerPart;
    }

    public int getDerivedValue() {
        return rowCountUpperPart;
    }
}
