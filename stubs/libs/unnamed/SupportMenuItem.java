package unnamed;

import android.view.ActionProvider;
import android.view.MenuItem;

/**
 * Stand-in for the support library's SupportMenuItem: a menu item of the support library.
 */
public interface SupportMenuItem extends MenuItem {

    /** Sets the item's action provider. */
    MenuItem setSupportActionProvider(ActionProvider provider);
}
