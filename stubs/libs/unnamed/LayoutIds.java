package unnamed;

/**
 * Stand-in for the support library's layout ids. The app has no expanded menu layout, so the id
 * names no resource.
 */
public final class LayoutIds {

    public static final int abc_expanded_menu_layout = 0;
}
