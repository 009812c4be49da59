package unnamed;

import android.view.Menu;

/**
 * Stand-in for the support library's SupportMenu: a menu of the support library.
 */
public interface SupportMenu extends Menu {
}
