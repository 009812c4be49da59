package unnamed;

import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.detector.Detector;
import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import java.util.Map;

/**
 * Stand-in for zxing's QR FinderPatternFinder, whose find() zxing keeps package-private. It takes
 * the three finder patterns that zxing's own QR Detector finds (bottom left, top left, top right);
 * the Detector reports points to the callback in the hints.
 */
public final class FinderPatternFinder {

    public final BitMatrix image;

    public FinderPatternFinder(BitMatrix image, ResultPointCallback resultPointCallback) {
        // The callback is dropped: zxing's finder reports each possible center to it, while here
        // only a callback in the hints hears of points.
        this.image = image;
    }

    public FinderPatternInfo find(Map<DecodeHintType, ?> hints) throws NotFoundException {
        try {
            // This runs zxing's whole QR detection, grid sampling included, so it can fail even
            // after the three patterns are found.
            ResultPoint[] points = new Detector(image).detect(hints).getPoints();
            return new FinderPatternInfo(new FinderPattern[]{
                    (FinderPattern) points[0], (FinderPattern) points[1], (FinderPattern) points[2]});
        } catch (FormatException e) {
            throw NotFoundException.getNotFoundInstance();
        }
    }
}
