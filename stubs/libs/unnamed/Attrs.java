package unnamed;

/**
 * Stand-in for AppCompat's attribute ids: the platform's.
 */
public final class Attrs {

    public static final int dialogTheme = android.R.attr.dialogTheme;
}
