/*
 * Shows the basic part of the current vehicle information as a list under a visible heading.
 * initViews sets the heading from a string resource, populateList builds rows through
 * buildBasicInfo and binds them to an item adapter, and item clicks do nothing.
 */
package com.pelrero.cis.tps.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.pelrero.cis.tps.R;

import java.util.Vector;

import unnamed.InfoListController;
import unnamed.InfoTable;
import unnamed.Logger;

public
class AdditionalInfoController
  extends InfoListController
{
  public static final Logger log
    = Logger.forClass(com.pelrero.cis.tps.ui.AdditionalInfoController.class);

  // Event handler methods --------------------------------------------------------------------------------------------

  @Override
  public void onItemClicked(AdapterView<?> adView, View view, int pos, long id) {
  }

  @Override
  public void initViews() {
    super.initViews();
    Resources rMgr = getResources();
    getTopTextView().setVisibility( View.VISIBLE );
    getTopTextView().setText(
      rMgr.getString( R.string.vInfoTop_Ovrigauppgifter ).toString()
    );
  }

  @Override
  public void populateList() {
    super.populateList();
    Resources rMgr = getResources();
    // Rows come from the basic section of the vehicle info, with text lookups done through the
    // activity's resources.
    Vector<InfoTable.Row> vScanningGroups = getVehicleInfo().buildBasicInfo( rMgr );
    setItemAdapter( new InfoListController.InfoItemAdapter(
      this, R.id.lstVehicles,  vScanningGroups )
    );
  }
}
