/*
 * Adds the empty initViews hook that the home screen overrides; nothing in this class calls it.
 */
package unnamed;

/**
 * Base of the home screen, which binds its views in initViews, after setContentView.
 */
public class BaseViewController extends BaseActivity {

    public void initViews() {
    }
}
