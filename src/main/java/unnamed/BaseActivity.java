/*
 * Thin layer over BaseController. Both abort paths return to the vehicle dashboard by plate
 * through showVehicle.
 */
package unnamed;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends BaseController {

    /**
     * Sets up the screen's views; a screen calls it itself once its layout is set.
     */
    public void setupViews() {
    }

    /**
     * Leaves the change of owner for the dashboard of the vehicle with this plate.
     */
    public void abort(String regno) {
        showVehicle(regno);
    }

    public void abortChange(String regno) {
        // Same as abort: drops the flow and opens the dashboard for regno.
        showVehicle(regno);
    }
}
