package unnamed;

/**
 * Stand-in for the support library's SubMenuBuilder: a menu opened from an item of another.
 */
public interface SubMenu2 extends MenuBuilder {

    boolean hasVisibleItems();
}
