package unnamed;

/**
 * Stand-in for zxing's package-private PDF417 DetectionResult: the symbol's parameters, its box
 * and one column per barcode column plus the two row indicator columns. zxing's adjustment of
 * row numbers between columns is not rebuilt here.
 */
public final class DetectionResult {

    public final DecodeParameters parameters;
    public final DetectionResultColumn[] columns;
    public BoundingBox boundingBox;

    public DetectionResult(DecodeParameters parameters, BoundingBox boundingBox) {
        this.parameters = parameters;
        this.boundingBox = boundingBox;
        this.columns = new DetectionResultColumn[parameters.getFirstParam() + 2];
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

    public void setDetectionResultColumn(int barcodeColumn, DetectionResultColumn column) {
        columns[barcodeColumn] = column;
    }

    public DetectionResultColumn getDetectionResultColumn(int barcodeColumn) {
        return columns[barcodeColumn];
    }

    /**
     * The columns come back exactly as set, unlike zxing, which adjusts their row numbers each
     * time this is called.
     */
    public DetectionResultColumn[] getDetectionResultColumns() {
        return columns;
    }
}
