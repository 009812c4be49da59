package unnamed;

/**
 * Stand-in for the support library's MenuView: a view that shows a menu.
 */
public interface MenuView {

    /** A view that shows one menu item. */
    interface ItemView {

        void initialize(MenuItemImpl item, int menuType);
    }
}
