/*
 * pick resolves the stored anchor, inverting it on request, and passes it with the candidates to
 * the strategy. getBounds always hands the strategy the anchor as stored, never inverted.
 * Replacing the strategy changes both calls.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

/**
 * Holds the orientation and the viewfinder anchor and picks preview sizes through a strategy.
 */

public class ViewfinderHelper {

    public boolean enabled = false;
    public int orientation;
    public Anchor anchor;
    public CameraPreviewSelector strategy;

    public ViewfinderHelper(int orientation, Anchor anchor) {
        this.strategy = new DefaultPreviewSizeStrategy();
        this.orientation = orientation;
        this.anchor = anchor;
    }

    public Anchor pick(List<Anchor> positions, boolean invertRequired){
        Anchor anchor = resolveAnchor(invertRequired);

        return strategy.getBestPreviewSize(positions, anchor);
    }

    /**
     * With no anchor this returns null, and pick forwards that null to the strategy. inverse is
     * called only on a non-null anchor.
     */
    public Anchor resolveAnchor(boolean invertRequired){
        if (anchor == null) {
            return null;
        }

        if (invertRequired) {
            return anchor.inverse();
        } else {
            return anchor;
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public Rect getBounds(Anchor size) {
        return strategy.getFramingRect(size, anchor);
    }

    /**
     * Later pick and getBounds calls use the new strategy in place of the default.
     */
    public void setStrategy(CameraPreviewSelector strategy) {
        this.strategy = strategy;
    }
}
