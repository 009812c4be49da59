/*
 * Neither method declares NotFoundException, unlike zxing's sampleGrid overloads, so any sampling
 * failure shows up only as a null result that callers must check.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.PerspectiveTransform;

/**
 * Stand-in for zxing's DefaultGridSampler as a {@link GridSampler} of this package: samples
 * through zxing's own, and gives null where zxing finds the points outside the image.
 */
public final class DefaultGridSampler extends GridSampler {

    @Override
    public BitMatrix sampleGridQuad(BitMatrix image, int dimensionX, int dimensionY,
                                    float p1ToX, float p1ToY, float p2ToX, float p2ToY,
                                    float p3ToX, float p3ToY, float p4ToX, float p4ToY,
                                    float p1FromX, float p1FromY, float p2FromX, float p2FromY,
                                    float p3FromX, float p3FromY, float p4FromX, float p4FromY) {
        return sampleGridByTransform(image, dimensionX, dimensionY, PerspectiveTransform.quadrilateralToQuadrilateral(
                p1ToX, p1ToY, p2ToX, p2ToY, p3ToX, p3ToY, p4ToX, p4ToY,
                p1FromX, p1FromY, p2FromX, p2FromY, p3FromX, p3FromY, p4FromX, p4FromY));
    }

    @Override
    public BitMatrix sampleGridByTransform(BitMatrix image, int dimensionX, int dimensionY,
                                           PerspectiveTransform transform) {
        try {
            return new com.google.zxing.common.DefaultGridSampler().sampleGrid(image, dimensionX, dimensionY, transform);
        } catch (NotFoundException e) {
            return null;
        }
    }
}
