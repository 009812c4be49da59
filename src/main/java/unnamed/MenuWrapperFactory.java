/*
 * Wraps support menu objects in platform Menu, MenuItem and SubMenu views, choosing the item
 * wrapper by the running SDK level.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

public final class MenuWrapperFactory {

	public static Menu createMenu(Context context, SupportMenu sourceMenu) {
		return new MenuWrapper(context, sourceMenu);
	}

	public static MenuItem createMenuItem(Context context, SupportMenuItem sourceItem) {
		// Jelly Bean and later get the JB item wrapper, and older releases get the ICS one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			return new MenuItemWrapperJB(context, sourceItem);
		} else {
			return new MenuItemWrapperICS(context, sourceItem);
		}
	}

	public static SubMenu createSubMenu(Context context, SupportSubMenu sourceMenu) {
		return new SubMenuWrapper(context, sourceMenu);
	}

}
