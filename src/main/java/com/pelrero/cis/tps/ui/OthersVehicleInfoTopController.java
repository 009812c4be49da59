/*
 * Replaces openGrunddata so it starts OthersVehicleInfoGrunddataController with a plain intent;
 * without a CALLER extra, that screen leaves fromVinList false.
 */
package com.pelrero.cis.tps.ui;

import android.content.Intent;

import unnamed.Logger;

public class OthersVehicleInfoTopController extends VehicleInfoListTopController {

	public static final Logger logger = Logger.forClass(OthersVehicleInfoTopController.class);

	@Override
	public void openGrunddata() {
		Intent intent = new Intent(getApplicationContext(), OthersVehicleInfoGrunddataController.class);
		
		startActivity(intent);
	}
	

}
