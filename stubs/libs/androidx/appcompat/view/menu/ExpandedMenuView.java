package androidx.appcompat.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.MenuView;

/**
 * Stand-in for AppCompat's ExpandedMenuView: a list that shows a menu's items.
 */
public class ExpandedMenuView extends ListView implements MenuView {

    public ExpandedMenuView(Context context, AttributeSet attrs) {
        // This constructor sets no item click listener, unlike AppCompat's, where tapping a row
        // invokes its item.
        super(context, attrs);
    }
}
