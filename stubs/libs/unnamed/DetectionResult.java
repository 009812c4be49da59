package unnamed;

/**
 * Stand-in for zxing's package-private PDF417 DetectionResult: the symbol's parameters, its box
 * and one column per barcode column plus the two row indicator columns. zxing's adjustment of
 * row numbers between columns is not rebuilt here.
 */
public final class DetectionResult {

    public final DecodeParameters parameters;
    public final DetectionResult2[] columns;
    public BoundingBox boundingBox;

    public DetectionResult(DecodeParameters parameters, BoundingBox boundingBox) {
        this.parameters = parameters;
        this.boundingBox = boundingBox;
        this.columns = new DetectionResult2[parameters.getFirstParam() + 2];
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    public int getBarcodeColumnCount() {
        return parameters.getFirstParam();
    }

    public int getBarcodeRowCount() {
        return parameters.getThirdParam();
    }

    public int getBarcodeECLevel() {
        return parameters.getSecondParam();
    }

    public void setDetectionResultColumn(int barcodeColumn, DetectionResult2 column) {
        columns[barcodeColumn] = column;
    }

    public DetectionResult2 getDetectionResultColumn(int barcodeColumn) {
        return columns[barcodeColumn];
    }

    public DetectionResult2[] getDetectionResultColumns() {
        return columns;
    }
}
