package unnamed;

import android.content.Context;

/**
 * Stand-in for the support library's MenuPresenter: what puts a menu on the screen.
 */
public interface MenuPresenter {

    void initForMenu(Context context, MenuBuilder menu);

    void updateMenuView(boolean cleared);

    void setCallback(Callback callback);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean flagActionItems();

    /** Expands the item's action view. */
    boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item);

    /** Collapses the item's action view. */
    boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item);

    /** Told when a menu closes or a sub-menu opens. */
    interface Callback {

        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

        boolean onOpenSubMenu(MenuBuilder subMenu);
    }
}
