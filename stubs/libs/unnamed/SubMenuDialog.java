package unnamed;

import android.os.IBinder;

/**
 * Plain stand-in for the support library's MenuDialogHelper, which shows a sub-menu as a dialog;
 * it shows none.
 */
public class SubMenuDialog {

    public final MenuBuilder menu;

    public SubMenuDialog(MenuBuilder menu) {
        this.menu = menu;
    }

    /** Shows the menu's dialog over the given window. */
    public void show(IBinder windowToken) {
    }
}
