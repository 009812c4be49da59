/*
 * Base list screen. onCreate inflates info_list, binds the title and list views, then calls four
 * header hooks and four list hooks, all empty here, in a fixed order. Subclasses override
 * whichever names they use. Every name is called, so a screen that overrides two of them runs
 * both. A click on the list reaches both click hooks. The alias adapter methods all end in
 * setAdapter, and the nested adapters show label/value rows or single titles with platform
 * layouts.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

import java.util.Vector;

/**
 * Base of the vehicle-information list screens: a title above a list. The screens override the
 * header hook, the list hook and the click hook under one of several names; onCreate calls every
 * header name, then every list name, and a click goes to every click name.
 */
public class InfoListController extends BaseActivity implements AdapterView.OnItemClickListener {

	public TextView titleView;
	public ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_list);
		titleView = (TextView) findViewById(R.id.txtSectionTitle);
		listView = (ListView) findViewById(R.id.lstVehicles);
		listView.setOnItemClickListener(this);

		// The header hooks run after the views are found, so titleView and listView are non-null
		// inside them.
		initHeader();
		initViews();
		setupViews();
		setupTitle();

		// The list hooks run after every header hook, so they can rely on a title already being
		// set.
		initList();
		populateList();
		setupList();
		loadItems();
	}

	public void initHeader() {
	}

	public void initViews() {
	}

	public void setupTitle() {
	}

	public void initList() {
	}

	public void populateList() {
	}

	public void setupList() {
	}

	public void loadItems() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both hooks run on each click, onItemClicked first.
		onItemClicked(parent, view, position, id);
		onEntryClick(parent, view, position, id);
	}

	public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
	}

	public void onEntryClick(AdapterView<?> parent, View view, int position, long id) {
	}

	public TextView getTitleView() {
		return titleView;
	}

	public TextView getTopTextView() {
		return titleView;
	}

	/**
	 * The vehicle of the current session.
	 */
	public VehicleInfoModel getVehicleInfo() {
		// Read from SessionManager on every call, not cached, so the result follows the current
		// session.
		return SessionManager.getInstance().getVehicleInfo();
	}

	public VehicleInfoModel getInfoModel() {
		return getVehicleInfo();
	}

	public VehicleInfoModel getModel() {
		return getVehicleInfo();
	}

	public void setAdapter(ListAdapter adapter) {
		// Needs listView, so it must not run before onCreate has found it.
		listView.setAdapter(adapter);
	}

	public void setItemAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public void attachAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public void bindAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public ListAdapter getAdapter() {
		return listView.getAdapter();
	}

	public ListAdapter getListAdapter() {
		return getAdapter();
	}

	/**
	 * Shows the titles as a menu.
	 */
	public void setListItems(Vector<String> items) {
		// The list id argument does not choose a layout here either; the titles use
		// simple_list_item_1.
		setAdapter(new TitleAdapter(this, R.id.lstVehicles, items));
	}

	/**
	 * Label/value rows. The id the callers pass is the list's, not a row layout, so the rows use
	 * the platform's two-line layout.
	 */
	public static class InfoItemAdapter extends ArrayAdapter<InfoTable.Row> {

		public InfoItemAdapter(Context context, int listId, Vector<InfoTable.Row> rows) {
			super(context, android.R.layout.simple_list_item_2, rows);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Recycled views already have the two-line layout, so only new rows are inflated.
			if (v == null) {
				v = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
			}
			// A null label or value shows as an empty text field.
			InfoTable.Row row = getItem(position);
			((TextView) v.findViewById(android.R.id.text1)).setText(row.label);
			((TextView) v.findViewById(android.R.id.text2)).setText(row.value);
			return v;
		}
	}

	public static class EntryAdapter extends InfoItemAdapter {
		/**
		 * Renders exactly like InfoItemAdapter; only the name differs.
		 */
		public EntryAdapter(Context context, int listId, Vector<InfoTable.Row> rows) {
			super(context, listId, rows);
		}
	}

	public static class DetailAdapter extends InfoItemAdapter {
		public DetailAdapter(Context context, int listId, Vector<InfoTable.Row> rows) {
			super(context, listId, rows);
		}
	}

	/**
	 * Menu rows, one title each.
	 */
	public static class StringListAdapter extends ArrayAdapter<String> {
		public StringListAdapter(Context context, int listId, Vector<String> items) {
			// Each string appears as the single text line of simple_list_item_1.
			super(context, android.R.layout.simple_list_item_1, items);
		}
	}

	public static class TitleAdapter extends StringListAdapter {
		public TitleAdapter(Context context, int listId, Vector<String> items) {
			super(context, listId, items);
		}
	}
}
