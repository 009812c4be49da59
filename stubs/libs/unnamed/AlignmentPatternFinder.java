package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.detector.Detector;

/**
 * Stand-in for zxing's package-private AlignmentPatternFinder: searches the given area through
 * zxing's QR Detector, which looks around the area's center.
 */
public final class AlignmentPatternFinder extends Detector {

    public final int startX, startY, width, height;
    public final float moduleSize;
    public final ResultPointCallback resultPointCallback;

    public AlignmentPatternFinder(BitMatrix image, int startX, int startY, int width, int height,
                                  float moduleSize, ResultPointCallback resultPointCallback) {
        super(image);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.resultPointCallback = resultPointCallback;
    }

    public AlignmentPattern find() throws NotFoundException {
        // The search covers half the area's longer side around its center; for width 40, height 30
        // and module size 4 the allowance is 40 / 2 / 4 = 5, which zxing turns into 20 pixels each
        // way.
        ResultPoint found = findAlignmentInRegion(moduleSize, startX + width / 2, startY + height / 2,
                Math.max(width, height) / 2.0f / moduleSize);
        if (resultPointCallback != null) {
            // The callback hears of the one result only, unlike zxing, which reports each possible
            // center as it finds it.
            resultPointCallback.foundPossibleResultPoint(found);
        }
        return new AlignmentPattern(found.getX(), found.getY(), moduleSize);
    }
}
