package unnamed;

import android.content.Context;

/**
 * Stand-in for the support library's menu item wrapper of newer platforms: the same as
 * {@link MenuItemWrapperICS}.
 */
public class MenuItemWrapperJB extends MenuItemWrapperICS {

    public MenuItemWrapperJB(Context context, SupportMenuItem item) {
        super(context, item);
    }
}
