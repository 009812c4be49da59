package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

/**
 * Stand-in for zxing's package-private PDF417 BoundingBox: the four corners of a symbol in an
 * image. A missing side is taken as the image's edge.
 */
public final class BoundingBox {

    public final BitMatrix image;
    public final ResultPoint topLeft, bottomLeft, topRight, bottomRight;
    public final int minX, maxX, minY, maxY;

    public BoundingBox(BitMatrix image, ResultPoint topLeft, ResultPoint bottomLeft,
                       ResultPoint topRight, ResultPoint bottomRight) throws NotFoundException {
        boolean noLeft = topLeft == null || bottomLeft == null;
        boolean noRight = topRight == null || bottomRight == null;
        if (noLeft && noRight) {
            throw NotFoundException.getNotFoundInstance();
        }
        if (noLeft) {
            topLeft = new ResultPoint(0, topRight.getY());
            bottomLeft = new ResultPoint(0, bottomRight.getY());
        } else if (noRight) {
            topRight = new ResultPoint(image.getWidth() - 1, topLeft.getY());
            bottomRight = new ResultPoint(image.getWidth() - 1, bottomLeft.getY());
        }
        this.image = image;
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        minX = (int) Math.min(topLeft.getX(), bottomLeft.getX());
        maxX = (int) Math.max(topRight.getX(), bottomRight.getX());
        minY = (int) Math.min(topLeft.getY(), topRight.getY());
        maxY = (int) Math.max(bottomLeft.getY(), bottomRight.getY());
    }

    public BoundingBox(BoundingBox box) {
        image = box.image;
        topLeft = box.topLeft;
        bottomLeft = box.bottomLeft;
        topRight = box.topRight;
        bottomRight = box.bottomRight;
        minX = box.minX;
        maxX = box.maxX;
        minY = box.minY;
        maxY = box.maxY;
    }

    /** The box spanning the left side of the first and the right side of the second. */
    public static BoundingBox merge(BoundingBox left, BoundingBox right) throws NotFoundException {
        if (left == null) {
            return right;
        }
        if (right == null) {
            return left;
        }
        return new BoundingBox(left.image, left.topLeft, left.bottomLeft, right.topRight, right.bottomRight);
    }

    /** This box with one side moved up and down by the given rows, within the image. */
    public BoundingBox addMissingRows(int missingStartRows, int missingEndRows, boolean isLeft) throws NotFoundException {
        ResultPoint top = isLeft ? topLeft : topRight;
        ResultPoint bottom = isLeft ? bottomLeft : bottomRight;
        // Unlike zxing, which moves a corner only when its count is above zero, this always
        // rebuilds both corners. A zero count still truncates Y to a whole row (12.7 becomes 12),
        // and a negative count moves the corner inward.
        top = new ResultPoint(top.getX(), Math.max(0, (int) top.getY() - missingStartRows));
        bottom = new ResultPoint(bottom.getX(), Math.min(image.getHeight() - 1, (int) bottom.getY() + missingEndRows));
        return isLeft ? new BoundingBox(image, top, bottom, topRight, bottomRight)
                : new BoundingBox(image, topLeft, bottomLeft, top, bottom);
    }

    public int getMinX() {
        return minX;
    }

    public int getMaxX() {
        return maxX;
    }

    public int getMinY() {
        return minY;
    }

    public int getMaxY() {
        return maxY;
    }

    public ResultPoint getTopLeft() {
        return topLeft;
    }

    public ResultPoint getTopRight() {
        return topRight;
    }

    public ResultPoint getBottomLeft() {
        return bottomLeft;
    }

    public ResultPoint getBottomRight() {
        return bottomRight;
    }
}
