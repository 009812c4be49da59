/*
 * Activity base that offers an empty setupViews hook and showVehicle, which navigates to
 * ServiceDashboardController for a plate passed as an extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.pelrero.cis.tps.ui.ServiceDashboardController;

/**
 * Base of the e-service screens. Subclasses bind their views in setupViews, after setContentView.
 */
public class BaseController extends Activity {

    public void setupViews() {
    }

    /**
     * Leaves the current flow and shows the dashboard of the vehicle with this plate, dropping the
     * flow's screens above it.
     */
    public void showVehicle(String regno) {
        Intent intent = new Intent(getApplicationContext(), ServiceDashboardController.class);
        intent.putExtra("com.pelrero.cis.tps.regno", regno);
        // CLEAR_TOP finishes every screen above a dashboard already in the task instead of
        // stacking another dashboard on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
