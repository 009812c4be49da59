package unnamed;

import android.app.Activity;

/**
 * Base activity of ScanningInfoController.
 */
public class z extends Activity {
}
