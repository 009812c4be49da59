package unnamed;

import com.google.zxing.ResultPoint;

/**
 * Alignment squares
 */
public final class AlignmentPattern extends ResultPoint {

    public final float estimatedModuleSize;

    public AlignmentPattern(float posX, float posY, float estimatedModuleSize) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
    }

    /**
     * Determines if this alignment pattern "about equals" an alignment pattern at the stated position and size -- meaning, it is at nearly the same center
     * with nearly the same size.
     */
    public boolean aboutEquals(float moduleSize, float i, float j) {
        // i is compared with y and j with x. Both must lie within one module size of this center.
        if (Math.abs(i - getY()) <= moduleSize && Math.abs(j - getX()) <= moduleSize) {
            float moduleSizeDiff = Math.abs(moduleSize - estimatedModuleSize);
            // Sizes match when they differ by at most 1.0 or by at most this pattern's own
            // estimated size.
            return moduleSizeDiff <= 1.0f || moduleSizeDiff <= estimatedModuleSize;
        }
        return false;
    }

    /**
     * Combines this object's current estimate of an alignment pattern position and module size with a new estimate. It returns a new {@code AlignmentPattern} containing an
     * average of the two.
     */
    public AlignmentPattern combineEstimate(float i, float j, float newModuleSize) {
        // Plain unweighted average. For example, x 10 and j 12 give 11.
        float combinedX = (getX() + j) / 2.0f;
        float combinedY = (getY() + i) / 2.0f;
        float combinedModuleSize = (estimatedModuleSize + newModuleSize) / 2.0f;
        return new AlignmentPattern(combinedX, combinedY, combinedModuleSize);
    }

}
