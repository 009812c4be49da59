/*
 * Shows the owner rows of the current vehicle as a detail list. initHeader makes the title visible
 * and sets its text. initList builds the rows from the vehicle info held by the parent controller
 * and wraps them in a detail adapter. Taps on rows do nothing.
 */
package com.pelrero.cis.tps.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.pelrero.cis.tps.R;

import java.util.Vector;

import unnamed.InfoTable;
import unnamed.Logger;
import unnamed.VehicleInfoController;

public class VehicleInfoGrunddataController extends VehicleInfoController {
  
  public static final Logger LOG = Logger.forClass(VehicleInfoGrunddataController.class);

  @Override
  public void onItemClicked(AdapterView<?> parent, View view, int position, long id) { }
  
  @Override
  public void initHeader() {
    super.initHeader();
 
    Resources resources = getResources();
    
    getTitleView().setVisibility(View.VISIBLE);
    getTitleView().setText(resources.getString(R.string.vInfoTop_Grunddata).toString());
  }
  
  @Override
  public void initList() {
    super.initList();
    
    Resources resources = getResources();
    // The rows are built here from getVehicleInfo() rather than read from an intent extra, so the
    // vehicle info must already be set when initList runs.
    Vector<InfoTable.Row> grunddataDetails = getVehicleInfo().buildOwnerInfo(resources);
    
    setAdapter(new VehicleInfoController.DetailAdapter(this, R.id.lstVehicles, grunddataDetails));
  }  
  
}
