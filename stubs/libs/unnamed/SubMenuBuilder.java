package unnamed;

/**
 * Stand-in for the support library's SubMenuBuilder: a menu opened from an item of another.
 */
public interface SubMenuBuilder extends MenuBuilder {

    boolean hasVisibleItems();
}
