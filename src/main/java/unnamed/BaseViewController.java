package unnamed;

import android.app.Activity;

/**
 * Activity base whose subclasses bind their views in initViews, after setContentView.
 */
public class BaseViewController extends Activity {

    public void initViews() {
    }
}
