/*
 * Scrolls a ListView and tells whether it can scroll further. On API 19 and newer it calls the
 * platform methods; on older versions it works from the first visible child and the list padding
 * instead.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.ListView;

public final class ListViewCompat {
	public static void scrollListBy(ListView listView, int y) {
		if (Build.VERSION.SDK_INT >= 19) {
			listView.scrollListBy(y);
		} else {
			// Re-selects the first visible row with its top moved by -y. For example, a top of -10
			// and y = 30 gives -40, so the content shifts up 30 pixels.
			int firstVis = listView.getFirstVisiblePosition();
			if (firstVis != -1) {
				View firstVisView = listView.getChildAt(0);
				if (firstVisView != null) {
					listView.setSelectionFromTop(firstVis, firstVisView.getTop() - y);
				}
			}
		}
	}
	public static boolean canScrollList(ListView listView, int direction) {
		if (Build.VERSION.SDK_INT >= 19) {
			return listView.canScrollList(direction);
		}
		int childCount = listView.getChildCount();
		if (childCount == 0) {
			return false;
		}
		int firstPosition = listView.getFirstVisiblePosition();
		// A positive direction asks about scrolling down. That is possible when items follow the
		// visible ones, or when the last child reaches past the bottom padding.
		if (direction > 0) {
			int lastBottom = listView.getChildAt(childCount - 1).getBottom();
			return firstPosition + childCount < listView.getCount() || lastBottom > listView.getHeight() - listView.getListPaddingBottom();
		} else {
			int firstTop = listView.getChildAt(0).getTop();
			return firstPosition > 0 || firstTop < listView.getListPaddingTop();
		}
	}
}
