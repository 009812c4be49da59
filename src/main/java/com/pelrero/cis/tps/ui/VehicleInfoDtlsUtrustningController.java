/*
 * Detail screen for the equipment section of the technical data. It keeps the parent's header
 * setup, then sets the title text from the equipment string resource, and it ignores taps on list
 * rows.
 */
package com.pelrero.cis.tps.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.pelrero.cis.tps.R;

import unnamed.Logger;
import unnamed.VehicleInfoDetailsController;

public class VehicleInfoDtlsUtrustningController extends VehicleInfoDetailsController {
  
  public static final Logger LOG = Logger.forClass(VehicleInfoDtlsUtrustningController.class);

  @Override
  public void onItemClicked(AdapterView<?> parent, View view, int position, long id) { }

  @Override
  public void initHeader() {
    super.initHeader();
 
    Resources resources = getResources();
    getTitleView().setText(resources.getString(R.string.vInfoTekniskaData_Utrustning).toString());
  }
   
}
