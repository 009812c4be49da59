/*
 * Builds the technical-data menu for one vehicle and opens a detail screen for the chosen section.
 * initList asks the technical data for each section's rows and lists a title only for sections
 * with at least one row. It keeps the row vectors and titles in fields so that onItemClicked can
 * map a tapped title back to its section. Each open method then starts a detail activity with that
 * section's rows as an intent extra under one shared key. initList must run before taps are
 * handled, because the fields start out null.
 */
package com.pelrero.cis.tps.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.pelrero.cis.tps.R;

import java.util.Vector;

import unnamed.InfoTable;
import unnamed.Logger;
import unnamed.VehicleInfoController;
import unnamed.VehicleInfoMenuController;

public class VehicleInfoListTekniskaController extends VehicleInfoMenuController {
  
  public static final Logger LOG = Logger.forClass(VehicleInfoListTekniskaController.class);

  /**
   * A title is assigned only when its section has rows. The title of a section that stays empty
   * remains null, so it can never equal a tapped item.
   */
  public String miljoOchDrivlinaTitle;
  public String mattOchVikterTitle;
  public String kopplingsuppgifterTitle;
  public String karossTitle;
  public String passagerareTitle;
  public String utrustningTitle;
  public String axlarOchHjulTitle;
  public String tillaggsinformationTitle;
  
  /**
   * Filled by initList and handed to the detail screens as extras. They stay null until initList
   * runs. The remark section has no field here.
   */
  public Vector<InfoTable.Row> miljoOchDrivlinaDetails = null;
  public Vector<InfoTable.Row> mattOchVikterDetails = null;
  public Vector<InfoTable.Row> kopplingsuppgifterDetails = null;
  public Vector<InfoTable.Row> karossDetails = null;
  public Vector<InfoTable.Row> passagerareDetails = null;
  public Vector<InfoTable.Row> utrustningDetails = null;
  public Vector<InfoTable.Row> axlarOchHjulDetails = null;

  /**
   * Dispatch compares the tapped text with the stored titles instead of using the position,
   * because empty sections are left out and positions shift. For example, if the weight rows are
   * empty, position 1 holds the coupling title. If two titles had the same text, the earlier
   * branch would win.
   */
  @Override
  public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
    // The cast throws ClassCastException if the current adapter is not a TitleAdapter.
    VehicleInfoController.TitleAdapter selectedListAdapter = (VehicleInfoController.TitleAdapter) getAdapter();
    String item = selectedListAdapter.getItem(position);

    if (item.equals(miljoOchDrivlinaTitle)) {
      openMiljoOchDrivlina();
    } else if (item.equals(mattOchVikterTitle)) {
      openMattOchVikter();
    } else if (item.equals(kopplingsuppgifterTitle)) {
      openKopplingsuppgifter();
    } else if (item.equals(karossTitle)) {
      openKaross();
    } else if (item.equals(passagerareTitle)) {
      openPassagerare();
    } else if (item.equals(utrustningTitle)) {
      openUtrustning();
    } else if (item.equals(axlarOchHjulTitle)) {
      openAxlarOchHjul();
    } else if (item.equals(tillaggsinformationTitle)) {
      openTillaggsinformation();
    }
  }
  
  @Override
  public void initHeader() {
    super.initHeader();
 
    Resources resources = getResources();
    
    getTitleView().setVisibility(View.VISIBLE);
    getTitleView().setText(resources.getString(R.string.vInfoTop_TekniskaData).toString());
  }

  @Override
  public void initList() {
    super.initList();
    
    Resources resources = getResources();
   
    Vector<String> listItems = new Vector<String>();
    
    // Sections are checked in this order, which also sets the order of titles in the menu.
    miljoOchDrivlinaDetails = getVehicleInfo().getTechnicalData().environmentRows(resources);
    if (!miljoOchDrivlinaDetails.isEmpty()) {
      miljoOchDrivlinaTitle = resources.getString(R.string.vInfoTekniskaData_MiljoOchDrivlina);
      listItems.add(miljoOchDrivlinaTitle);
    }
    
    mattOchVikterDetails = getVehicleInfo().getTechnicalData().weightRows(resources);
    if (!mattOchVikterDetails.isEmpty()) {
      mattOchVikterTitle = resources.getString(R.string.vInfoTekniskaData_MattOchVikter);
      listItems.add(mattOchVikterTitle);
    }
    
    kopplingsuppgifterDetails = getVehicleInfo().getTechnicalData().couplingRows(resources);
    if (!kopplingsuppgifterDetails.isEmpty()) {
      kopplingsuppgifterTitle = resources.getString(R.string.vInfoTekniskaData_Kopplingsuppgifter);
      listItems.add(kopplingsuppgifterTitle);
    }
    
    karossDetails = getVehicleInfo().getTechnicalData().bodyRows(resources);
    if (!karossDetails.isEmpty()) {
      karossTitle = resources.getString(R.string.vInfoTekniskaData_Kaross);
      listItems.add(karossTitle);
    }
    
    passagerareDetails = getVehicleInfo().getTechnicalData().passengerRows(resources);
    if (!passagerareDetails.isEmpty()) {
      passagerareTitle = resources.getString(R.string.vInfoTekniskaData_Passagerare);
      listItems.add(passagerareTitle);
    }
    
    utrustningDetails = getVehicleInfo().getTechnicalData().equipmentRows(resources);
    if (!utrustningDetails.isEmpty()) {
      utrustningTitle = resources.getString(R.string.vInfoTekniskaData_Utrustning);
      listItems.add(utrustningTitle);
    }
    
    axlarOchHjulDetails = getVehicleInfo().getTechnicalData().axleRows(resources);
    if (!axlarOchHjulDetails.isEmpty()) {
      axlarOchHjulTitle = resources.getString(R.string.vInfoTekniskaData_AxlarOchHjul);
      listItems.add(axlarOchHjulTitle);
    }
    
    // Remarks are only checked for size and are not stored. openTillaggsinformation reads them
    // again when the entry is tapped.
    if (getVehicleInfo().getTechnicalData().remarkRows().size() > 0) {
      tillaggsinformationTitle = resources.getString(R.string.vInfoTekniskaData_Tillaggsinformation);
      listItems.add(tillaggsinformationTitle);
    }

    setListItems(listItems);
  }
  
  /**
   * Results are ignored, since every open method uses startActivity and does not request a result.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }
  
  public void openMiljoOchDrivlina() {
    Intent intent = new Intent(getApplicationContext(), VehicleInfoDtlsMiljoOchDrivlinaController.class);
    // The vector goes in as a Serializable extra, so every InfoTable.Row in it must be serialisable at
    // runtime or the launch fails. All open methods use this same key.
    intent.putExtra("com.pelrero.cis.tps.detailsArray", miljoOchDrivlinaDetails);
    
    startActivity(intent);    
  }
  
  public void openMattOchVikter() {
    Intent intent = new Intent(getApplicationContext(), VehicleInfoDtlsMattOchVikterController.class);
    intent.putExtra("com.pelrero.cis.tps.detailsArray", mattOchVikterDetails);
    
    startActivity(intent);    
  }
  
  public void openKopplingsuppgifter() {
    Intent intent = new Intent(getApplicationContext(), VehicleInfoDtlsKopplingsuppgifterController.class);
    intent.putExtra("com.pelrero.cis.tps.detailsArray", kopplingsuppgifterDetails);
    
    startActivity(intent);    
  }
  
  public void openKaross() {
    Intent intent = new Intent(getApplicationContext(), VehicleInfoDtlsKarossController.class);
    intent.putExtra("com.pelrero.cis.tps.detailsArray", karossDetails);
    
    startActivity(intent);    
  }
  
  public void openPassagerare() {
    Intent intent = new Intent(getApplicationContext(), VehicleInfoDtlsPassagerareController.class);
    intent.putExtra("com.pelrero.cis.tps.detailsArray", passagerareDetails);
    
    startActivity(intent);    
  }
  
  public void openUtrustning() {
    Intent intent = new Intent(getApplicationContext(), VehicleInfoDtlsUtrustningController.class);
    intent.putExtra("com.pelrero.cis.tps.detailsArray", utrustningDetails);
    
    startActivity(intent);    
  }
  
  public void openAxlarOchHjul() {
    Intent intent = new Intent(getApplicationContext(), VehicleInfoDtlsAxlarOchHjulController.class);
    intent.putExtra("com.pelrero.cis.tps.detailsArray", axlarOchHjulDetails);
    
    startActivity(intent);    
  }
  
  public void openTillaggsinformation() {
    Intent intent = new Intent(getApplicationContext(), VehicleInfoDtlsTillagsinformationController.class);
    // Unlike the other sections, the remark rows are fetched at tap time instead of from a field
    // filled in initList.
    intent.putExtra("com.pelrero.cis.tps.detailsArray", getVehicleInfo().getTechnicalData().remarkRows());
    
    startActivity(intent);    
  }
  
}
