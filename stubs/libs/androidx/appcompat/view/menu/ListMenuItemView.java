package androidx.appcompat.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.MenuItemImpl;
import unnamed.MenuView;

/**
 * Stand-in for AppCompat's ListMenuItemView: one row of a menu list. It keeps its item and
 * flags; it draws nothing of its own.
 */
public class ListMenuItemView extends LinearLayout implements MenuView.ItemView {

    public MenuItemImpl item;
    public boolean groupDividerEnabled;
    public boolean forceShowIcon;

    public ListMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(MenuItemImpl item, int menuType) {
        // This only stores the item, unlike AppCompat's, which also shows the item's title, icon,
        // check state and shortcut.
        this.item = item;
    }

    public void setGroupDividerEnabled(boolean groupDividerEnabled) {
        this.groupDividerEnabled = groupDividerEnabled;
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }
}
