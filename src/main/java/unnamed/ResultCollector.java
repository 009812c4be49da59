package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one reader on a bitmap and keeps the points it reports along the way.
 */
public class ResultCollector implements ResultPointCallback {

    /**
     * Result points found by the barcode reader.
     */
    public List<ResultPoint> results = new ArrayList<ResultPoint>();

    /**
     * Barcode reader.
     */
    public Reader handler;

    /**
     * Constructor.
     *
     * @param handler barcode reader
     */
    public ResultCollector(Reader handler) {
        this.handler = handler;
    }

    /**
     * Callback for the barcode reader. Stores found result points.
     *
     * @param point found result point
     */
    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        // Points are appended in the order the reader reports them, and the list is not
        // synchronized.
        results.add(point);
    }

    /**
     * Executes the barcode reader and returns the detected barcode.
     *
     * @param request request for barcode detection
     * @return detected barcode or null if detection failed
     */
    public Result execute(BinaryBitmap request) {
        // Cleared first, so results hold only the points from this run.
        this.results.clear();
        Result rawResult = null;
        try {
            // MultiFormatReader goes through decodeWithState() instead of the generic decode().
            if (handler instanceof MultiFormatReader) {
                rawResult = ((MultiFormatReader) handler).decodeWithState(request);
            } else {
                rawResult = handler.decode(request);
            }
        } catch (Exception ignored) {
        } finally {
            // Runs after every attempt, successful or not.
            handler.reset();
        }
        return rawResult;
    }

    /**
     * Executes barcode detection and gives the detected barcode.
     *
     * @param source image source with the barcode
     * @return detected barcode or null in case of unsuccessful barcode detection
     */
    public Result executeRequest(LuminanceSource source) {
        return execute(toRequest(source));
    }

    /**
     * Returns a copy of the points collected during the last detection.
     *
     * @return points
     */
    public List<ResultPoint> getResults() {
        // Later runs clear the live list, so callers get a snapshot.
        return new ArrayList<ResultPoint>(results);
    }

    /**
     * Converts the provided image source into the barcode reader request.
     *
     * @param source image
     * @return bitmap request
     */
    public BinaryBitmap toRequest(LuminanceSource source) {
        return new BinaryBitmap(new ThresholdReader(source));
    }

}
