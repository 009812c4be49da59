/*
 * Shows a menu's non-action items in an inflated list and sends taps back to the menu as item
 * actions. initForMenu has to run before the adapter is built, because the MenuAdapter constructor
 * reads mMenu right away. getMenuView inflates the list once and registers this presenter as its
 * click listener. It shares one MenuAdapter with getAdapter. The adapter hides the currently
 * expanded item and the first mItemIndexOffset items, and maps list positions back to menu
 * indices. Submenus open in a dialog, and close events pass through to the optional callback.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ExpandedMenuView;

import java.util.ArrayList;

public class ExpandedMenuPresenter implements MenuPresenter, AdapterView.OnItemClickListener {
	public MenuBuilder mMenu;
	public ExpandedMenuView mMenuView;
	public int mItemIndexOffset;
	public int mThemeRes;
	public int mItemLayoutRes;
	public MenuPresenter.Callback callback;
	public MenuAdapter mAdapter;
	public Context mContext;
	public LayoutInflater mInflater;

	/**
	 * Delegates to the other constructor with no theme, then keeps the given context and builds
	 * its inflater, so getMenuView can inflate before initForMenu replaces them.
	 */
	public ExpandedMenuPresenter(Context context, int itemLayoutRes) {
		this(itemLayoutRes, 0);
		this.mContext = context;
		this.mInflater = LayoutInflater.from(this.mContext);
	}

	public ExpandedMenuPresenter(int itemLayoutRes, int themeRes) {
		this.mItemLayoutRes = itemLayoutRes;
		this.mThemeRes = themeRes;
	}

	@Override
	public void onCloseMenu(MenuBuilder menuBuilder, boolean allClosing) {
		if (this.callback != null) {
			this.callback.onCloseMenu(menuBuilder, allClosing);
		}
	}

	public ListAdapter getAdapter() {
		if (this.mAdapter == null) {
			this.mAdapter = new MenuAdapter();
		}
		return this.mAdapter;
	}

	@Override
	public void initForMenu(Context context, MenuBuilder menuBuilder) {
		// A nonzero theme wraps the passed context and replaces the inflater. With no theme, the
		// context is swapped only when one was already set, and any existing inflater is kept.
		if (this.mThemeRes != 0) {
			this.mContext = new ContextThemeWrapper(context, this.mThemeRes);
			this.mInflater = LayoutInflater.from(this.mContext);
		} else if (this.mContext != null) {
			this.mContext = context;
			if (this.mInflater == null) {
				this.mInflater = LayoutInflater.from(this.mContext);
			}
		}
		this.mMenu = menuBuilder;
		// Refreshing makes the adapter recompute the expanded item's index for the new menu.
		if (this.mAdapter != null) {
			this.mAdapter.notifyDataSetChanged();
		}
	}

	public MenuView getMenuView(ViewGroup viewGroup) {
		if (this.mMenuView == null) {
			// The parent only supplies layout params, because attach is false.
			this.mMenuView = (ExpandedMenuView) this.mInflater.inflate(LayoutIds.abc_expanded_menu_layout,
					viewGroup, false);
			if (this.mAdapter == null) {
				this.mAdapter = new MenuAdapter();
			}
			this.mMenuView.setAdapter(this.mAdapter);
			this.mMenuView.setOnItemClickListener(this);
		}
		return this.mMenuView;
	}

	@Override
	public void setCallback(MenuPresenter.Callback callback) {
		this.callback = callback;
	}

	@Override
	public boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
		// A submenu with no visible items is left unhandled and reports false.
		if (!subMenuBuilder.hasVisibleItems()) {
			return false;
		}
		// The dialog is shown before the callback hears about the submenu, and the call reports
		// the submenu as handled.
		new SubMenuDialog(subMenuBuilder).show(null);
		if (this.callback != null) {
			this.callback.onOpenSubMenu(subMenuBuilder);
		}
		return true;
	}

	@Override
	public void updateMenuView(boolean cleared) {
		if (this.mAdapter != null) {
			this.mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean flagActionItems() {
		return false;
	}

	@Override
	public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
		return false;
	}

	@Override
	public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The list position goes through the adapter's getItem, which applies the offset and skips
		// the expanded item, so the menu receives the real item.
		this.mMenu.performItemAction(this.mAdapter.getItem(position), this, 0);
	}

	public class MenuAdapter extends BaseAdapter {
		/**
		 * -1 means no expanded item lies in the non-action list.
		 */
		public int mExpandedIndex = -1;

		public MenuAdapter() {
			findExpandedIndex();
		}

		/**
		 * Items are matched by identity, and the result is an index into the full non-action list,
		 * before any offset.
		 */
		public void findExpandedIndex() {
			MenuItemImpl expandedItem = ExpandedMenuPresenter.this.mMenu.getExpandedItem();
			if (expandedItem != null) {
				ArrayList<MenuItemImpl> items = ExpandedMenuPresenter.this.mMenu.getNonActionItems();
				int size = items.size();
				for (int i = 0; i < size; i++) {
					if (items.get(i) == expandedItem) {
						this.mExpandedIndex = i;
						return;
					}
				}
			}
			this.mExpandedIndex = -1;
		}

		@Override
		public MenuItemImpl getItem(int i) {
			ArrayList<MenuItemImpl> items = ExpandedMenuPresenter.this.mMenu.getNonActionItems();
			// Example: with offset 1 and expanded index 3, position 2 becomes 3, which is at or
			// past 3, so item 4 is returned. Position 1 becomes 2 and is kept.
			i += ExpandedMenuPresenter.this.mItemIndexOffset;
			// skip the expanded item, which is not listed
			if (this.mExpandedIndex >= 0 && i >= this.mExpandedIndex) {
				i++;
			}
			return items.get(i);
		}

		@Override
		public int getCount() {
			// Example: 6 non-action items with offset 1 give 5 rows, and 4 rows when an expanded
			// item is hidden.
			int size = ExpandedMenuPresenter.this.mMenu.getNonActionItems().size() - ExpandedMenuPresenter.this.mItemIndexOffset;
			return this.mExpandedIndex < 0 ? size : size - 1;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// A recycled row is reused. Each row's root must implement MenuView.ItemView for the
			// cast below.
			if (view == null) {
				view = ExpandedMenuPresenter.this.mInflater.inflate(ExpandedMenuPresenter.this.mItemLayoutRes,
						viewGroup, false);
			}
			((MenuView.ItemView) view).initialize(getItem(i), 0);
			return view;
		}

		@Override
		public void notifyDataSetChanged() {
			// The index is recomputed before observers are told, so the rows they re-request use
			// the new mapping.
			findExpandedIndex();
			super.notifyDataSetChanged();
		}
	}
}
