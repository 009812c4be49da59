package com.pelrero.cis.tps.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

import java.util.Vector;

import unnamed.InfoListController;
import unnamed.InfoTable;
import unnamed.Logger;

/**
 * Handler for the ListView with the owner and user information of the vehicle.
 * 
 */
public class UserInfoController extends InfoListController {

	public static final Logger log = Logger.forClass(UserInfoController.class);

	/**
	 * Runs after the parent's setup, so the visibility and heading set here replace whatever the
	 * parent assigned to the title view.
	 */
	@Override
	public void setupViews(){
	    // First, run the parent's setup
		super.setupViews();
		
		// Then, customize the activity according to the custom requirements!
		Resources res = getResources();
		// Overwrite the top title - Heading ...
		TextView txtTop = getTitleView();
		txtTop.setVisibility(View.VISIBLE);
		txtTop.setText(res.getString(R.string.vInfoTop_Agare_Brukare));
	}
	
	/**
	 * Clicks on the entries in the list are ignored.
	 * ------------------------------------------------------------------------------------
	 */
	@Override
	public void onEntryClick(AdapterView<?> arg0, View arg1, int position, long id) {
	}

	@Override
	public void setupList() {
		super.setupList();
		// Customize the list...
		Resources res = getResources();
		// The list shows the model's owner entries. The adapter is attached after the parent's
		// setupList() so it replaces any adapter set there.
		Vector<InfoTable.Row> costList = getModel().buildUserInfo(res);
		attachAdapter(new InfoListController.EntryAdapter(this, R.id.lstVehicles, costList));
	}

}
