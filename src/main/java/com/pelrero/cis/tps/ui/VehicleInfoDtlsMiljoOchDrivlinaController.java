package com.pelrero.cis.tps.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

import unnamed.DetailsListController;
import unnamed.Logger;

/**
 * Handler for the ListView for details and values of all available parameters of the
 * "Tekniska data->Miljo och drivlina" section
 * 
 */
public class VehicleInfoDtlsMiljoOchDrivlinaController extends DetailsListController {

	public static final Logger log = Logger.forClass(VehicleInfoDtlsMiljoOchDrivlinaController.class);
	
	/**
	 * The parent's setup runs first, so the heading set below replaces any title it assigned. The
	 * list comes from DetailsListController unchanged, and entry clicks do nothing.
	 */
	@Override
	public void setupViews(){
		// First, run the parent's setup
		super.setupViews();
		
		// Then, customize the activity according to the custom requirements!
		Resources res = getResources();
		// Overwrite the top title - Heading ...
		TextView txtTop = getTitleView();
		// The heading comes from the vInfoTekniskaData_MiljoOchDrivlina string resource.
		txtTop.setText(res.getString(R.string.vInfoTekniskaData_MiljoOchDrivlina));
	}
	
	/**
	 * Clicks on the entries in the list are ignored.
	 * ------------------------------------------------------------------------------------
	 */
	@Override
	public void onEntryClick(AdapterView<?> arg0, View arg1, int position, long id) {

	}

}
