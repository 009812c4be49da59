package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

/**
 * <p>Detects a candidate barcode-like rectangular region within an image. It
 * starts around the center of the image, increases the size of the candidate
 * region until it finds a white rectangular region. By keeping track of the
 * last black points it encountered, it determines the corners of the barcode. </p>
 *
 */
public final class MatrixDetector {

    public final BitMatrix image;
    public final int width, height;
    public final int leftInit, rightInit;
    public final int aboveInit, belowInit;

    /**
     * @param image barcode image to find a rectangle in
     * @param initSize initial size of search area around center
     * @param x x position of search center
     * @param y y position of search center
     * @throws NotFoundException if the initial search area does not fit in the image
     */
    public MatrixDetector(BitMatrix image, int initSize, int x, int y)
            throws NotFoundException {

        this.image = image;
        height = image.getHeight();
        width = image.getWidth();

        // Each side lies halfsize from the center, so initSize 10 at x 50 gives left 45 and right
        // 55, an 11-pixel span.
        int halfsize = initSize / 2;
        leftInit = x - halfsize;
        rightInit = x + halfsize;
        aboveInit = y - halfsize;
        belowInit = y + halfsize;

        // The right and bottom edges must lie strictly inside the image because they are later
        // read as pixel coordinates.
        if (aboveInit < 0 ||
                leftInit < 0 ||
                belowInit >= height ||
                rightInit >= width) {
            throw NotFoundException.getNotFoundInstance();
        }

    }

    /**
     * <p>Creates a MatrixDetector with a search area of size 10 around the image center.</p>
     *
     * @param image barcode image to find a rectangle in
     * @throws NotFoundException if the initial search area does not fit in the image
     */
    public MatrixDetector(BitMatrix image) throws NotFoundException {
        // With the default size the image needs at least 11 pixels in each direction. At width 10,
        // rightInit becomes 10 and the constructor throws.
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    /**
     *
     * Detects a rectangular region bounded by a white border.
     *
     * @return {@link ResultPoint}[] describing the corners of the rectangular region
     * @throws NotFoundException if no such region can be found
     */
    public ResultPoint[] detectCorners() throws NotFoundException {

        // The initial fields never change, so every call starts from the same window.
        int left = leftInit;
        int right = rightInit;
        int above = aboveInit;
        int below = belowInit;

        boolean sizeExceeded = false;
        boolean blackFoundOnBorder = false;

        boolean leftMet = false;
        boolean rightMet = false;
        boolean aboveMet = false;
        boolean belowMet = false;

        // Grows the window on every side as long as its border still contains black pixels
        boolean hasRectangle = true;

        // Each pass pushes all four sides outward. Another pass runs only if some side grew, so
        // the loop ends once every border line is white.
        while (hasRectangle) {

            hasRectangle = false;

            // Check right side of window
            boolean rightInc = true;
            // Until a side has met black it also steps over white lines. After that it stops at
            // the first all-white line.
            while ((rightInc || !rightMet) && right < width) {
                rightInc = hasBlackInRange(above, below, right, false);
                if (rightInc) {
                    ++right;
                    rightMet = true;
                    hasRectangle = true;
                } else if (!rightMet) {
                    ++right;
                }
            }
            // Reaching the image edge means no white border exists, so the whole search fails.
            if (right >= width) {
                sizeExceeded = true;
                break;
            }

            // Check below section of window
            boolean belowInc = true;
            while ((belowInc || !belowMet) && below < height) {
                belowInc = hasBlackInRange(left, right, below, true);
                if (belowInc) {
                    ++below;
                    belowMet = true;
                    hasRectangle = true;
                } else if (!belowMet) {
                    ++below;
                }
            }
            if (below >= height) {
                sizeExceeded = true;
                break;
            }

            // Check left side of window
            boolean leftInc = true;
            while ((leftInc || !leftMet) && left >= 0) {
                leftInc = hasBlackInRange(above, below, left, false);
                if (leftInc) {
                    --left;
                    leftMet = true;
                    hasRectangle = true;
                } else if (!leftMet) {
                    --left;
                }
            }
            if (left < 0) {
                sizeExceeded = true;
                break;
            }

            // Check above section of window
            boolean aboveInc = true;
            while ((aboveInc || !aboveMet) && above >= 0) {
                aboveInc = hasBlackInRange(left, right, above, true);
                if (aboveInc) {
                    --above;
                    aboveMet = true;
                    hasRectangle = true;
                } else if (!aboveMet) {
                    --above;
                }
            }
            if (above < 0) {
                sizeExceeded = true;
                break;
            }

            // Records that at least one pass grew the window. Without this the search fails below.
            if (hasRectangle) {
                blackFoundOnBorder = true;
            }

        }

        if (sizeExceeded || !blackFoundOnBorder) {
            throw NotFoundException.getNotFoundInstance();
        }

        // The window width bounds the diagonal scans at all four corners.
        int maxSize = right - left;

        ResultPoint z = null;
        // locate the first black point near the bottom left corner
        for (int i = 1; i < maxSize; ++i) {
            // Scans diagonals of growing length across the bottom-left corner, and the first one
            // holding black gives the corner. For i = 1 the length 1.41 rounds to 1, so only the
            // start pixel is sampled.
            z = findBlackPointOnLine(left, below - i, left + i, below);
            if (z != null) {
                break;
            }
        }

        if (z == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint t = null;
        // locate the first black point near the top left corner
        for (int i = 1; i < maxSize; ++i) {
            t = findBlackPointOnLine(left, above + i, left + i, above);
            if (t != null) {
                break;
            }
        }

        if (t == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint x = null;
        // locate the first black point near the top right corner
        for (int i = 1; i < maxSize; ++i) {
            x = findBlackPointOnLine(right, above + i, right - i, above);
            if (x != null) {
                break;
            }
        }

        if (x == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint y = null;
        // locate the first black point near the bottom right corner
        for (int i = 1; i < maxSize; ++i) {
            y = findBlackPointOnLine(right, below - i, right - i, below);
            if (y != null) {
                break;
            }
        }

        if (y == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        // The arguments bind to the orderCorners parameters z, t, x and y as bottom-right,
        // bottom-left, top-right and top-left.
        return orderCorners(y, z, x, t);
    }

    /**
     * Determines whether any pixel on a side of the window is black.
     */
    public final boolean hasBlackInRange(int start, int end, int other, boolean primaryIsX) {

        // Both ends are inclusive. With primaryIsX the scan walks a row at y = other, otherwise a
        // column at x = other. All coordinates must lie inside the image.
        if (primaryIsX) {
            for (int x = start; x <= end; ++x) {
                if (image.get(x, other)) {
                    return true;
                }
            }
        } else {
            for (int y = start; y <= end; ++y) {
                if (image.get(other, y)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * <p>Attempts to locate a black point along a line</p>
     *
     * @param ax starting x coordinate
     * @param ay starting y coordinate
     * @param bx ending x coordinate
     * @param by ending y coordinate
     * @return {@link ResultPoint} describing the first black pixel discovered along this
     *         line, or null if none were found
     */
    public final ResultPoint findBlackPointOnLine(float ax, float ay, float bx, float by) {

        // The distance is rounded to a whole sample count. From (0,10) to (5,5) that gives 7
        // samples, stepping about 0.71 per axis. The end point itself is never sampled, and equal
        // end points give zero samples and null.
        int dist = MathUtils.round(MathUtils.distance(ax, ay, bx, by));
        float xStep = (bx - ax) / dist;
        float yStep = (by - ay) / dist;

        for (int i = 0; i < dist; ++i) {
            int x = MathUtils.round(ax + xStep * i);
            int y = MathUtils.round(ay + yStep * i);
            if (image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }

        return null;
    }

    /**
     * Shifts each corner point by one pixel; the directions depend on which
     * half of the image the first point lies in.
     *
     * @return      the four adjusted corner points
     */
    public final ResultPoint[] orderCorners(ResultPoint z, ResultPoint t,
                                       ResultPoint x, ResultPoint y) {

        float ox = z.getX();
        float oy = z.getY();
        float ax = t.getX();
        float ay = t.getY();
        float cx = x.getX();
        float cy = x.getY();
        float bx = y.getX();
        float by = y.getY();

        // The branch depends on whether the first argument lies left of the image's horizontal
        // center. Each branch moves every point one pixel diagonally, with different signs.
        if (ox < width / 2.0f) {

            // The output order is the fourth, second, third and first argument.
            return new ResultPoint[]{
                    new ResultPoint(bx - 1.0f, by + 1.0f),
                    new ResultPoint(ax + 1.0f, ay + 1.0f),
                    new ResultPoint(cx - 1.0f, cy - 1.0f),
                    new ResultPoint(ox + 1.0f, oy - 1.0f), };

        } else {

            return new ResultPoint[]{
                    new ResultPoint(bx + 1.0f, by + 1.0f),
                    new ResultPoint(ax + 1.0f, ay - 1.0f),
                    new ResultPoint(cx - 1.0f, cy + 1.0f),
                    new ResultPoint(ox - 1.0f, oy - 1.0f) };

        }
    }

}
