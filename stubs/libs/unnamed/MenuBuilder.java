package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for the support library's MenuBuilder, with the members the menu presenters call.
 */
public interface MenuBuilder {

    /** Performs the item's action through the presenter. */
    boolean performItemAction(MenuItemImpl item, MenuPresenter presenter, int flags);

    /** The item whose action view is expanded, or null. */
    MenuItemImpl getExpandedItem();

    /** The items shown in the overflow list. */
    ArrayList<MenuItemImpl> getNonActionItems();

    /** The visible items. */
    ArrayList<MenuItemImpl> getVisibleItems();

    /** Whether dividers are drawn between groups. */
    boolean isGroupDividerEnabled();
}
