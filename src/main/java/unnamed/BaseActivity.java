package unnamed;

import android.app.Activity;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends Activity {

    /**
     * Sets up the screen's views; a screen calls it itself once its layout is set.
     */
    public void setupViews() {
    }
}
