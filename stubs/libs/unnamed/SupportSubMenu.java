package unnamed;

import android.view.SubMenu;

/**
 * Stand-in for the support library's SupportSubMenu: a sub-menu of the support library.
 */
public interface SupportSubMenu extends SupportMenu, SubMenu {
}
