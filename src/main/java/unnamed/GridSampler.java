package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.PerspectiveTransform;

/**
 * Implementations of this class can, given locations of finder patterns for a code in an
 * image, sample the right points in the image to reconstruct the code.
 */
public abstract class GridSampler {

    /**
     * This is a shared, mutable default. Replacing it changes the sampler returned to every caller
     * of getInstance.
     */
    public static GridSampler instance = new DefaultGridSampler();

    /**
     * @return the current implementation of GridSampler
     */
    public static GridSampler getInstance() {
        return instance;
    }

    /**
     * Samples an image for a square matrix of bits of the given dimension. The caller supplies
     * four points in the source image that define known points in the barcode, so that the image
     * may be sampled appropriately.
     *
     * @param image the image to sample
     * @param dimensionX width of {@link BitMatrix} to sample from image
     * @param dimensionY height of {@link BitMatrix} to sample from image
     * @param p1ToX The corner to sample
     * @param p1ToY The corner to sample
     * @param p2ToX The corner to sample
     * @param p2ToY The corner to sample
     * @param p3ToX The corner to sample
     * @param p3ToY The corner to sample
     * @param p4ToX The corner to sample
     * @param p4ToY The corner to sample
     * @param p1FromX The starting corner to sample from
     * @param p1FromY The starting corner to sample from
     * @param p2FromX The starting corner to sample from
     * @param p2FromY The starting corner to sample from
     * @param p3FromX The starting corner to sample from
     * @param p3FromY The starting corner to sample from
     * @param p4FromX The starting corner to sample from
     * @param p4FromY The starting corner to sample from
     * @return the sampled barcode image
     */
    public abstract BitMatrix sampleGridQuad(BitMatrix image,
                                             int dimensionX,
                                             int dimensionY,
                                             float p1ToX, float p1ToY,
                                             float p2ToX, float p2ToY,
                                             float p3ToX, float p3ToY,
                                             float p4ToX, float p4ToY,
                                             float p1FromX, float p1FromY,
                                             float p2FromX, float p2FromY,
                                             float p3FromX, float p3FromY,
                                             float p4FromX, float p4FromY);

    /**
     * Samples through an already built transform instead of four pairs of corners.
     */
    public abstract BitMatrix sampleGridByTransform(BitMatrix image,
                                                    int dimensionX,
                                                    int dimensionY,
                                                    PerspectiveTransform transform);

    /**
     * <p>Checks a set of points that have been transformed to sample points on an image against
     * the image's dimensions to see if the point are even within the image.</p>
     *
     * <p>This method will actually "nudge" the endpoints back onto the image if they are found to
     * be barely (less than 1 pixel) off the image.</p>
     *
     * <p>The method will check points from either end of the line until one is found
     * to be within the image.</p>
     *
     * @param image image into which the points should map
     * @param points actual points in x1,y1,...,xn,yn form
     * @throws NotFoundException if an endpoint is lies outside the image boundaries
     */
    public static void checkAndNudgePoints(BitMatrix image, float[] points) throws NotFoundException {
        int width = image.getWidth();
        int height = image.getHeight();
        // Check and nudge points from start until we see some that are OK:
        boolean nudged = true;
        // Walks forward over x,y pairs and stops at the first pair that needed no nudge, so only a
        // leading run of edge points is changed. points must have even length, or points[i + 1]
        // goes past the end of the array.
        for (int i = 0; i < points.length && nudged; i += 2) {
            // Casting truncates toward zero. For example, x = -1.7 becomes -1 and is moved to 0, x
            // = -0.5 becomes 0 and is left alone, and x = -2.0 throws. x = width + 0.5 becomes
            // width and is moved to width - 1.
            int x = (int) points[i];
            int y = (int) points[i + 1];
            // A point more than about one pixel outside the image fails the whole sample.
            if (x < -1 || x > width || y < -1 || y > height) {
                throw NotFoundException.getNotFoundInstance();
            }
            // Reset for each pair, so the loop goes on only while pairs keep being moved.
            nudged = false;
            if (x == -1) {
                points[i] = 0.0f;
                nudged = true;
            } else if (x == width) {
                points[i] = width - 1;
                nudged = true;
            }
            if (y == -1) {
                points[i + 1] = 0.0f;
                nudged = true;
            } else if (y == height) {
                points[i + 1] = height - 1;
                nudged = true;
            }
        }
        // Check and nudge points from end:
        nudged = true;
        // Same pass from the last pair backwards, so both ends of the line are nudged while middle
        // points are left as they are. An empty array passes through both loops unchanged.
        for (int i = points.length - 2; i >= 0 && nudged; i -= 2) {
            int x = (int) points[i];
            int y = (int) points[i + 1];
            if (x < -1 || x > width || y < -1 || y > height) {
                throw NotFoundException.getNotFoundInstance();
            }
            nudged = false;
            if (x == -1) {
                points[i] = 0.0f;
                nudged = true;
            } else if (x == width) {
                points[i] = width - 1;
                nudged = true;
            }
            if (y == -1) {
                points[i + 1] = 0.0f;
                nudged = true;
            } else if (y == height) {
                points[i + 1] = height - 1;
                nudged = true;
            }
        }
    }

}
