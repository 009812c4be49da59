package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * Stand-in for the support library's sub-menu wrapper: a {@link MenuWrapper}
 * that also passes the {@link SubMenu} calls on to the wrapped {@link SupportSubMenu}.
 */
public class SubMenuWrapper extends MenuWrapper implements SubMenu {

    public final SupportSubMenu subMenu;

    public SubMenuWrapper(Context context, SupportSubMenu subMenu) {
        super(context, subMenu);
        this.subMenu = subMenu;
    }

    @Override
    public SubMenu setHeaderTitle(int arg0) {
        // The setters here return the inner SupportSubMenu; the support library's SubMenuWrapper
        // returns itself.
        return subMenu.setHeaderTitle(arg0);
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence arg0) {
        return subMenu.setHeaderTitle(arg0);
    }

    @Override
    public SubMenu setHeaderIcon(int arg0) {
        return subMenu.setHeaderIcon(arg0);
    }

    @Override
    public SubMenu setHeaderIcon(Drawable arg0) {
        return subMenu.setHeaderIcon(arg0);
    }

    @Override
    public SubMenu setHeaderView(View arg0) {
        return subMenu.setHeaderView(arg0);
    }

    @Override
    public void clearHeader() {
        subMenu.clearHeader();
    }

    @Override
    public SubMenu setIcon(int arg0) {
        return subMenu.setIcon(arg0);
    }

    @Override
    public SubMenu setIcon(Drawable arg0) {
        return subMenu.setIcon(arg0);
    }

    @Override
    public MenuItem getItem() {
        // Unwrapped here; the support library wraps the item.
        return subMenu.getItem();
    }
}
