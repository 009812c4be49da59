package unnamed;

import android.app.Activity;

/**
 * Activity base whose subclasses bind their views in setupViews, after setContentView.
 */
public class BaseVehicleListController extends Activity {

    public void setupViews() {
    }
}
