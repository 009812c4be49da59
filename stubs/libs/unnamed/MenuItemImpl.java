package unnamed;

/**
 * Stand-in for the support library's MenuItemImpl, with the member the menu adapter calls.
 */
public interface MenuItemImpl {

    int getGroupId();
}
