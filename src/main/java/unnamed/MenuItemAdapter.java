package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

/**
 * MenuItemAdapter is an {@link android.widget.Adapter} for a {@link MenuBuilder}
 * (specifically it is an adapter for the items in the MenuBuilder).
 */
public class MenuItemAdapter extends BaseAdapter {

    public MenuBuilder menu;
    public int expandedIndex = -1;

    public final boolean overflowOnly;
    public final LayoutInflater inflater;
    public final int itemLayoutRes;

    public boolean forceShowIcon;

    public MenuItemAdapter(MenuBuilder menu, LayoutInflater inflater, boolean overflowOnly,
                           int itemLayoutRes) {
        this.overflowOnly = overflowOnly;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;

        findExpandedIndex();
    }

    /**
     * Stores the index of menu.getExpandedItem() within menu.getNonActionItems(), or -1 when there
     * is none or it is not in that list.
     */
    public void findExpandedIndex() {
        MenuItemImpl item = menu.getExpandedItem();
        if (item != null) {
            final ArrayList<MenuItemImpl> items = menu.getNonActionItems();
            final int count = items.size();
            for (int i = 0; i < count; i++) {
                MenuItemImpl itemAtPosition = items.get(i);
                if (itemAtPosition == item) {
                    expandedIndex = i;
                    return;
                }
            }
        }
        expandedIndex = -1;
    }

    public MenuBuilder getMenu() {
        return menu;
    }

    @Override
    public MenuItemImpl getItem(int position) {
        ArrayList<MenuItemImpl> items = overflowOnly ? menu.getNonActionItems() : menu.getVisibleItems();
        // The expanded item is hidden, so later positions shift up by one: with expandedIndex 2,
        // position 2 returns list index 3.
        if (expandedIndex >= 0 && position >= expandedIndex) {
            position++;
        }
        return items.get(position);
    }

    public void setForceShowIcon(boolean forceShow) {
        this.forceShowIcon = forceShow;
    }

    @Override
    public int getCount() {
        ArrayList<MenuItemImpl> items = overflowOnly ? menu.getNonActionItems() : menu.getVisibleItems();
        if (expandedIndex < 0) {
            return items.size();
        }
        // One fewer row because the expanded item is skipped.
        return items.size() - 1;
    }

    /**
     * Gets the long ID of the item at the given position within the Adapter.
     * In the case of MenuBuilder adapters, the long IDs are just the position of the items.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Gets a View for the MenuItem at the specified position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item layout must inflate to a ListMenuItemView that is also a MenuView.ItemView, as
        // both casts below rely on it.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, parent, false);
        }

        MenuItemImpl item = getItem(position);
        int currentGroupId = item.getGroupId();
        // The first row compares against itself, so it never gets a group divider; later rows get
        // one only when menu.isGroupDividerEnabled() is true and the group ID changes.
        int previousGroupId = (position - 1) >= 0 ? getItem(position - 1).getGroupId() : currentGroupId;

        ListMenuItemView itemView = (ListMenuItemView) convertView;
        itemView.setGroupDividerEnabled(this.menu.isGroupDividerEnabled()
                && currentGroupId != previousGroupId);

        MenuView.ItemView iv = (MenuView.ItemView) convertView;
        if (forceShowIcon) {
            ((ListMenuItemView) convertView).setForceShowIcon(true);
        }
        iv.initialize(getItem(position), 0);

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Recomputed before notifying so getCount and getItem match the current menu.
        findExpandedIndex();
        super.notifyDataSetChanged();
    }

}
