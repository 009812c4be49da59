/*
 * Shows a titled, read-only list of insurance details for the current vehicle. setupTitle makes
 * the title view visible with its own string, and loadItems wraps the rows that the info model's
 * buildInsuranceInfo builds from resources in an InfoItemAdapter and binds it. onItemClick is
 * empty, so tapping a row does nothing.
 */
package com.pelrero.cis.tps.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.pelrero.cis.tps.R;

import unnamed.Logger;
import unnamed.VehicleInfoListController;

public class InsuranceInfoController extends VehicleInfoListController {

	public static final Logger logger = Logger.forClass(InsuranceInfoController.class);
	
	@Override
	public void setupTitle() {
		super.setupTitle();

		Resources resources = getResources();
		
		getTitleView().setVisibility(View.VISIBLE);
		getTitleView().setText(resources.getString(R.string.vInfoTop_Forsakringsuppgifter).toString());
	}
	
	@Override
	public void loadItems() {
		super.loadItems();

		Resources resources = getResources();

		InfoItemAdapter adapter = new InfoItemAdapter(this, R.id.lstVehicles, getInfoModel().buildInsuranceInfo(resources));
		
		bindAdapter(adapter);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
