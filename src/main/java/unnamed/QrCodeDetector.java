/*
 * Locates a QR code in a binary image and samples its module grid. detect stores the optional
 * result-point callback from the hints, finds the three finder patterns and hands them to
 * processDetection. processDetection measures module size from black-white runs between the
 * patterns, derives the symbol dimension, and searches progressively wider areas for an alignment
 * pattern. It then builds a perspective transform and samples the grid. findAlignment reads the
 * callback that detect stored, so calling it before detect passes a null callback to the finder.
 */
package unnamed;

import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.PerspectiveTransform;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.qrcode.decoder.Version;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import java.util.Map;

public class QrCodeDetector {

    public final BitMatrix image;
    /**
     * Reassigned on every detect call. It is null when no hints are given or they hold no
     * callback.
     */
    public ResultPointCallback resultPointCallback;

    public QrCodeDetector(BitMatrix image) {
        this.image = image;
    }

    public static BitMatrix sampleGrid(BitMatrix image, PerspectiveTransform transform, int dimension) {

        GridSampler sampler = GridSampler.getInstance();

        return sampler.sampleGridByTransform(image, dimension, dimension, transform);
    }

    /**
     * Throws NotFoundException when the estimate can't be corrected to a valid size.
     */
    public static int calculateDimension(ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft, float moduleSize)
            throws NotFoundException {

        int leftToRightSize = MathUtils.round(ResultPoint.distance(topLeft, topRight) / moduleSize);
        int topToBottomSize = MathUtils.round(ResultPoint.distance(topLeft, bottomLeft) / moduleSize);
        // The finder centres sit 3.5 modules in from each edge, so 7 is added back. With 8 px
        // modules and distances of 170 and 174 px, the sizes round to 21 and 22, (21+22)/2 gives
        // 21, and adding 7 gives 28.
        int dimension = (leftToRightSize + topToBottomSize) / 2 + 7;
        // Valid sizes are 4k+1. A remainder of 0 is bumped up (28 becomes 29), 2 is dropped, and 3
        // is rejected.
        switch (dimension & 0x03) { // mod 4
            case 0:
            dimension++;
            break;
            case 2:
            dimension--;
            break;
            case 3:
            throw NotFoundException.getNotFoundInstance();
        }
        return dimension;
    }

    /**
     * Maps module coordinates to pixels. The finder centres are at 3.5 modules, and dimMinusThree
     * holds dimension - 3.5.
     */
    public static PerspectiveTransform createTransform(ResultPoint topLeft,
                                                ResultPoint topRight,
                                                ResultPoint bottomLeft,
                                                ResultPoint alignmentPattern,
                                                int dimension) {

        float dimMinusThree = dimension - 3.5f;
        float bottomRightX;
        float bottomRightY;
        float sourceBottomRightX;
        float sourceBottomRightY;
        if (alignmentPattern != null) {
            bottomRightX = alignmentPattern.getX();
            bottomRightY = alignmentPattern.getY();
            // The alignment pattern sits 3 modules further in. For dimension 25 its source point
            // is (18.5, 18.5).
            sourceBottomRightX = sourceBottomRightY = dimMinusThree - 3.0f;
        } else {
            // Don't have an alignment pattern, just make up the bottom-right point
            bottomRightX = (topRight.getX() - topLeft.getX()) + bottomLeft.getX();
            bottomRightY = (topRight.getY() - topLeft.getY()) + bottomLeft.getY();
            sourceBottomRightX = sourceBottomRightY = dimMinusThree;
        }

        return PerspectiveTransform.quadrilateralToQuadrilateral(
                3.5f,
                3.5f,
                dimMinusThree,
                3.5f,
                sourceBottomRightX,
                sourceBottomRightY,
                3.5f,
                dimMinusThree,
                topLeft.getX(),
                topLeft.getY(),
                topRight.getX(),
                topRight.getY(),
                bottomRightX,
                bottomRightY,
                bottomLeft.getX(),
                bottomLeft.getY());
    }

    public final float averageModuleSize(ResultPoint a, ResultPoint b, ResultPoint c) {
        // Averages the estimates along the top edge and the left edge.
        return (sizeBetween(a, b) + sizeBetween(a, c)) / 2.0f;
    }

    /**
     * A finder pattern is 7 modules wide, so one run is divided by 7, or both runs summed and
     * divided by 14. Runs of 56 and 58 px give 114/14, about 8.14 px per module. A NaN from one
     * direction falls back to the other.
     */
    public final float sizeBetween(ResultPoint start, ResultPoint end) {

        final float delta1 = blackRunSizeBothWays((int)start.getX(), (int)start.getY(),
                (int) end.getX(), (int)end.getY());
        final float delta2 = blackRunSizeBothWays((int)end.getX(), (int)end.getY(),
                (int)start.getX(), (int)start.getY());

        if (Float.isNaN(delta1)) {
            return delta2 / 7.0f;
        }
        else if (Float.isNaN(delta2)) {
            return delta1 / 7.0f;
        }
        else {
            return (delta1 + delta2) / 14.0f;
        }
    }

    public final DetectorResult detect(Map<DecodeHintType,?> hints) throws FormatException, NotFoundException {

        // A value under NEED_RESULT_POINT_CALLBACK that is not a ResultPointCallback throws
        // ClassCastException.
        resultPointCallback =
                hints == null ? null : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);

        FinderPatternFinder finder = new FinderPatternFinder(image, resultPointCallback);
        FinderPatternInfo info = finder.find(hints);

        return processDetection(info);
    }

    public final AlignmentPattern findAlignment(float moduleSize, int estAlignmentX, int estAlignmentY,
                                    float allowanceFactor) throws NotFoundException {

        // The search square extends allowanceFactor × moduleSize on each side and is clipped to
        // the image. With 4 px modules and factor 4, the allowance is 16, so around x=10 the area
        // runs from 0 to 26.
        int allowance = (int) (allowanceFactor * moduleSize);
        int alignmentAreaLeftX = Math.max(0, estAlignmentX - allowance);
        int alignmentAreaRightX = Math.min(image.getWidth() - 1, estAlignmentX + allowance);

        // An alignment pattern needs at least 3 modules of room on each axis, so a narrower
        // clipped area can't hold it.
        if (alignmentAreaRightX - alignmentAreaLeftX < moduleSize * 3) {
            throw NotFoundException.getNotFoundInstance();
        }

        int alignmentAreaTopY = Math.max(0, estAlignmentY - allowance);
        int alignmentAreaBottomY = Math.min(image.getHeight() - 1, estAlignmentY + allowance);

        if (alignmentAreaBottomY - alignmentAreaTopY < moduleSize * 3) {
            throw NotFoundException.getNotFoundInstance();
        }

        AlignmentPatternFinder alignmentFinder =
                new AlignmentPatternFinder(
                        image,
                        alignmentAreaLeftX,
                        alignmentAreaTopY,
                        alignmentAreaRightX - alignmentAreaLeftX,
                        alignmentAreaBottomY - alignmentAreaTopY,
                        moduleSize,
                        resultPointCallback);
        return alignmentFinder.find();
    }

    public final DetectorResult processDetection(FinderPatternInfo info) throws FormatException, NotFoundException {
        ResultPoint topLeft = info.getTopLeft();
        ResultPoint topRight = info.getTopRight();
        ResultPoint bottomLeft = info.getBottomLeft();

        float moduleSize = averageModuleSize(topLeft, topRight, bottomLeft);
        // Modules smaller than one pixel can't be sampled, so detection is abandoned.
        if (moduleSize < 1.0f) {
            throw NotFoundException.getNotFoundInstance();
        }
        int dimension = calculateDimension(topLeft, topRight, bottomLeft, moduleSize);
        Version provisionalVersion = Version.getProvisionalVersionForDimension(dimension);
        int modulesBetweenFPCenters = provisionalVersion.getDimensionForVersion() - 7;

        AlignmentPattern alignmentPattern = null;
        // Versions without alignment centres skip the search, leaving alignmentPattern null.
        if (provisionalVersion.getAlignmentPatternCenters().length > 0) {
            float estAlignmentX = (topRight.getX() - topLeft.getX()) + bottomLeft.getX();
            float estAlignmentY = (topRight.getY() - topLeft.getY()) + bottomLeft.getY();

            // The alignment centre lies 3 modules short of the corner estimate. For dimension 25
            // there are 18 modules between centres, so the ratio is 1 - 3/18, and the estimate
            // moves 5/6 of the way from the top-left.
            float estimationRatio = 1.0f - 3.0f / (float)modulesBetweenFPCenters;
            estAlignmentX = topLeft.getX() + (estimationRatio * (estAlignmentX - topLeft.getX()));
            estAlignmentY = topLeft.getY() + (estimationRatio * (estAlignmentY - topLeft.getY()));


            // Tries factors 4, 8 and 16 and stops at the first hit. If all three fail, the
            // transform falls back to the made-up corner.
            for (int i = 4; i <= 16; i <<= 1) {
                try {
                    alignmentPattern = findAlignment(moduleSize, (int) estAlignmentX, (int) estAlignmentY, i);
                    break;
                } catch (NotFoundException e) {
                    // try again with a wider search area
                }
            }

        }

        PerspectiveTransform transform = createTransform(topLeft, topRight, bottomLeft, alignmentPattern, dimension);
        BitMatrix bits = sampleGrid(image, transform, dimension);

        // The alignment point is appended only when one was found.
        ResultPoint[] points = alignmentPattern == null ? new ResultPoint[] {bottomLeft, topLeft, topRight} :
                new ResultPoint[]{bottomLeft, topLeft, topRight, alignmentPattern};

        return new DetectorResult(bits, points);
    }

    /**
     * This method traces a line from a point in the image, in the direction towards another point.
     * It begins in a black region, and keeps going until it finds white, then black, then white again.
     * It reports the distance from the start to this point.
     *
     * This is used when figuring out how wide a finder pattern is, when the finder pattern
     * may be skewed or rotated.
     */
    public final float blackRunSize(int fromX, int fromY, int toX, int toY) {
        // Mild variant of Bresenham's algorithm
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        // On a steep line, x and y are swapped so the loop steps one pixel along the longer axis.
        // realX and realY swap them back for the image lookups.
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }
        int x = fromX;
        int y = fromY;

        int originToX = Math.abs(toX - fromX);
        int originToY = Math.abs(toY - fromY);

        // error tracks the minor-axis drift. Starting at minus half the major length centres the
        // steps.
        int error = -originToX / 2;

        int xStep;
        if (fromX < toX) {
            xStep = 1;
        }
        else {
            xStep = -1;
        }

        int yStep;
        if (fromY < toY) {
            yStep = 1;
        }
        else {
            yStep = -1;
        }

        // In black pixels, looking for white, first or second time.
        int state = 0;
        // Loop up until x == toX, but not beyond
        int xLimit = toX + xStep;
        for (int xPos = x, yPos = y; xPos != xLimit; xPos += xStep) {
            int realX = steep ? yPos : xPos;
            int realY = steep ? xPos : yPos;

            // States 0 and 2 look for white pixels and state 1 looks for black. The third match
            // returns the distance walked.
            boolean mask = state == 1;
            if (mask == image.get(realX, realY)) {
                if (state == 2) {
                    return MathUtils.distance(xPos, yPos, fromX, fromY);
                }
                state++;
            }
            error += originToY;

            // Each time error passes zero, y moves one step. Reaching toY on the minor axis ends
            // the walk early.
            if (error > 0) {
                if (yPos == toY) {
                    break;
                }
                yPos += yStep;
                error -= originToX;
            }
        }

        // If the last run is still open at the end, the distance just past the endpoint is used.
        if (state == 2) {
            return MathUtils.distance(xLimit, toY, fromX, fromY);
        }

        // else we didn't find even black-white-black; no estimate is really possible
        return Float.NaN;
    }

    /**
     * Adds a second run along the line reflected through the start point. A NaN from either
     * direction makes the sum NaN, which sizeBetween treats as a failed side.
     */
    public final float blackRunSizeBothWays(int fromX, int fromY, int toX, int toY) {

        float result = blackRunSize(fromX, fromY, toX, toY);

        // Now count other way -- don't run off image though of course
        float scale = 1.0f;
        int otherToX = fromX - (toX - fromX);
        // A mirror end off the image is clipped to the edge, and the other axis is scaled by the
        // same fraction to keep the direction. From (10,50) toward (60,50), the mirror x is -40
        // and the scale is 10/50, so the end becomes (0,50).
        if (otherToX < 0) {
            scale = fromX / (float) (fromX - otherToX);
            otherToX = 0;
        } else if (otherToX >= image.getWidth()) {
            scale = (image.getWidth() - 1 - fromX) / (float) (otherToX - fromX);
            otherToX = image.getWidth() - 1;
        }
        int otherToY = (int) (fromY - (toY - fromY) * scale);

        scale = 1.0f;
        if (otherToY < 0) {
            scale = fromY / (float) (fromY - otherToY);
            otherToY = 0;
        } else if (otherToY >= image.getHeight()) {
            scale = (image.getHeight() - 1 - fromY) / (float) (otherToY - fromY);
            otherToY = image.getHeight() - 1;
        }
        otherToX = (int) (fromX + (otherToX - fromX) * scale);

        result += blackRunSize(fromX, fromY, otherToX, otherToY);
        return result - 1.0f; // -1 because we counted the middle pixel twice
    }
}
