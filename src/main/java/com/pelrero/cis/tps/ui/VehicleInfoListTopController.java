/*
 * Top-level vehicle info menu that lists the sections with content and routes taps to them.
 * initList builds the owner, identity, inspection and tax rows and lists only the non-empty ones,
 * but it always lists technical data, because that data is fetched only when chosen. Choosing
 * technical data runs loadTekniskaData, which either calls the technical-data service or uses the
 * cache, and then starts a progress screen with request code 1. onActivityResult opens the
 * technical menu on success or shows an error on cancel. The CALLER extra read in initList is
 * forwarded to the owner screen.
 */
package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.TPSApplication;
import com.pelrero.cis.tps.networking.RequestError;

import java.util.Vector;

import unnamed.BusService;
import unnamed.ErrorIntents;
import unnamed.InfoTable;
import unnamed.Logger;
import unnamed.ResponseBundle;
import unnamed.ServiceManager;
import unnamed.VehicleTechnicalData;
import unnamed.VehicleInfoCache;
import unnamed.VehicleInfoController;
import unnamed.VehicleInfoMenuController;

public class VehicleInfoListTopController extends VehicleInfoMenuController {
  
  public static final Logger LOG = Logger.forClass(VehicleInfoListTopController.class);

  /**
   * Each title stays null unless initList listed its section, except tekniskaDataTitle, which
   * initList always sets.
   */
  public String grunddataTitle;
  public String fordonsidentitetTitle;
  public String tekniskaDataTitle;
  public String besiktningsuppgifterTitle;
  public String skattOchAvgifterTitle;

  /**
   * Built in initList. The identity, inspection and tax vectors are passed to their detail screens
   * as extras.
   */
  public Vector<InfoTable.Row> grunddataDetails = null;
  public Vector<InfoTable.Row> fordonsidentitetDetails = null;
  public Vector<InfoTable.Row> besiktningsuppgifterDetails = null;
  public Vector<InfoTable.Row> skattOchAvgifterDetails = null;

  /**
   * Value of the CALLER extra this screen was started with, forwarded by openGrunddata. It is null
   * when the extra is absent.
   */
  public String caller = null;

  @Override
  public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
    VehicleInfoController.TitleAdapter selectedListAdapter = (VehicleInfoController.TitleAdapter) getAdapter();
    String item = selectedListAdapter.getItem(position);

    if (item.equals(grunddataTitle)) {
      openGrunddata();
    } else if (item.equals(fordonsidentitetTitle)) {
      openFordonsidentitet();
    } else if (item.equals(tekniskaDataTitle)) {
      loadTekniskaData();
    } else if (item.equals(besiktningsuppgifterTitle)) {
      openBesiktningsuppgifter();
    } else if (item.equals(skattOchAvgifterTitle)) {
      openSkattOchAvgifter();
    }
  }
  
  @Override
  public void initHeader() {
    super.initHeader();
  }

  @Override
  public void initList() {
    super.initList();

    Bundle extras = getIntent().getExtras();
    
    // getExtras() can return null when the intent carries no extras, so the check avoids a
    // NullPointerException.
    if (extras != null && !extras.isEmpty()) {
      caller = extras.getString("CALLER");
    }
    
    Resources resources = getResources();
    
    Vector<String> listItems = new Vector<String>();
    
    grunddataDetails = getVehicleInfo().buildOwnerInfo(resources);
    if (!grunddataDetails.isEmpty()) {
      grunddataTitle = resources.getString(R.string.vInfoTop_Grunddata);
      listItems.add(grunddataTitle);
    }
    
    fordonsidentitetDetails = getVehicleInfo().buildIdentityInfo(resources);
    if (!fordonsidentitetDetails.isEmpty()) {
      fordonsidentitetTitle = resources.getString(R.string.vInfoTop_Fordonsidentitet);
      listItems.add(fordonsidentitetTitle);
    }
    
    // Listed without a row check, since the technical rows are fetched only when this entry is
    // chosen.
    tekniskaDataTitle = resources.getString(R.string.vInfoTop_TekniskaData);
    listItems.add(tekniskaDataTitle);
    
    besiktningsuppgifterDetails = getVehicleInfo().buildInspectionInfo(resources);
    if (!besiktningsuppgifterDetails.isEmpty()) {
      besiktningsuppgifterTitle = resources.getString(R.string.vInfoTop_Besiktningsuppgifter);
      listItems.add(besiktningsuppgifterTitle);
    }
    
    skattOchAvgifterDetails = getVehicleInfo().buildTaxInfo(resources);
    if (!skattOchAvgifterDetails.isEmpty()) {
      skattOchAvgifterTitle = resources.getString(R.string.vInfoTop_SkattOchAvgifter);
      listItems.add(skattOchAvgifterTitle);
    }

    setListItems(listItems);
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
    // A RESULT_OK for request 4000 starts the call confirmation screen as request 4001 and copies
    // any returned extras. Other result codes do nothing. If no activity matches, the
    // ActivityNotFoundException is caught and nothing is shown.
    case 4000:
      if (resultCode != Activity.RESULT_CANCELED) {
        if (resultCode == Activity.RESULT_OK) {
          // start the call confirmation dialog
          try { 
            Intent i = new Intent(TPSApplication.getContext(), PhoneCallConfirmationController.class);
            if (data != null) {
              i.putExtras(data.getExtras());
            }
            startActivityForResult(i, 4001);
          } catch (ActivityNotFoundException ex ) { }
        }
      }
      break;
      
    case 1:
      // A cancelled progress screen is treated as failure, and its result data is handed to
      // ErrorIntents.
      if (resultCode == Activity.RESULT_CANCELED) {
        ErrorIntents.showError(data, this);
      } else if (resultCode == Activity.RESULT_OK) {
        // Request 1 is the progress screen started by loadTekniskaData. On OK, the technical menu
        // opens and builds its sections from the technical data set on the vehicle info.
        startActivity(new Intent(getApplicationContext(), VehicleInfoListTekniskaController.class));
      }  break;
        
    default:
      break;
    }
  }
  
  /**
   * Passes only the CALLER extra, and only when one was received. No detail rows go with it.
   */
  public void openGrunddata() {
    Intent intent = new Intent(getApplicationContext(), OthersVehicleInfoGrunddataController.class);
    if (caller != null) {
      intent.putExtra("CALLER", caller);
    }
    
    startActivity(intent);    
  }
  
  public void openFordonsidentitet() {
    Intent intent = new Intent(getApplicationContext(), VehicleInfoDtlsFordonsidentitetController.class);
    intent.putExtra("com.pelrero.cis.tps.detailsArray", fordonsidentitetDetails);
    
    startActivity(intent);    
  }
  
  public void openBesiktningsuppgifter() {
    Intent intent = new Intent(getApplicationContext(), VehicleInfoDtlsBesiktningsuppgifterController.class);
    intent.putExtra("com.pelrero.cis.tps.detailsArray", besiktningsuppgifterDetails);
    
    startActivity(intent);    
  }
  
  public void openSkattOchAvgifter() {
    Intent intent = new Intent(getApplicationContext(), VehicleInfoDtlsSkattOchAvgifterController.class);
    intent.putExtra("com.pelrero.cis.tps.detailsArray", skattOchAvgifterDetails);
    
    startActivity(intent);    
  }
  
  /**
   * Both branches end by starting the progress screen with the same service id, so its result
   * comes back through onActivityResult as request 1.
   */
  public void loadTekniskaData() {
    
    // Get the instance of ServiceManager
    BusService serviceCall = ServiceManager.getInstance().createRequest(ServiceManager.ServiceType.SERVICE_TECHNICAL_DATA);

    // Get the regno of the vehicle
    final String regNo = getVehicleInfo().getIdentity().getTitle();

    // Check if the vehicle is Cached then return the cached VehicleInfo object for UI
    final VehicleInfoCache cache = VehicleInfoCache.getInstance();

    // The cache is keyed by the identity title used as the registration number. A miss sends that
    // number to the service in the bundle.
    if (!cache.contains(regNo)) {      
     
      Bundle funIndicator = new Bundle();
      funIndicator.putString("regno", regNo);
        
      serviceCall.execute(funIndicator, new ResponseBundle(serviceCall.getServiceId()) {
        @Override
        public void onError(RequestError error) {
          // On failure, the error is put in the bundle under this key, and notifyResult is called
          // with false. The request is then looked up by id and released if still present.
          Bundle resultIntent = new Bundle();
          resultIntent.putParcelable("com.pelrero.cis.tps.error", error);

          ServiceManager serviceManager = ServiceManager.getInstance();
          serviceManager.notifyResult(serviceId, resultIntent, false);
          BusService request = serviceManager.getRequest(serviceId);
          if (request != null) {
            request.release();  
          }
        }

        @Override
        public void onSuccess(Object result) {
          Bundle imeiResultIntent = new Bundle();

          ServiceManager serviceManager = ServiceManager.getInstance();
          serviceManager.notifyResult(serviceId, imeiResultIntent, true);
          BusService request = serviceManager.getRequest(serviceId);
          if (request != null) {
            request.release();  
          }

          // The result is cast to VehicleTechnicalData, so any other result type throws
          // ClassCastException here.
          VehicleTechnicalData vehicleInfo = (VehicleTechnicalData) result;
          
          // The outer instance is named explicitly because this code runs inside the anonymous
          // ResponseBundle.
          VehicleInfoListTopController.this.getVehicleInfo().setTechnicalData(vehicleInfo);
          
          VehicleInfoCache cache = VehicleInfoCache.getInstance();
          // Any old entry for this number is removed before the put, so the cache ends up holding
          // the freshly fetched data.
          if (cache.contains(regNo)) {
            cache.remove(regNo);
          }

          cache.put(regNo, vehicleInfo);
        }
      });
    } else {
      // On a cache hit, the request is never executed. Success is signalled at once with an empty
      // bundle, the request is released, and the cached data is set on the vehicle info.
      Bundle imeiResultIntent = new Bundle();

      ServiceManager serviceManager = ServiceManager.getInstance();
      serviceManager.notifyResult(serviceCall.getServiceId(), imeiResultIntent, true);
      BusService request = serviceManager.getRequest(serviceCall.getServiceId());
      if (request != null) {
        request.release();  
      }
      
      getVehicleInfo().setTechnicalData(cache.get(regNo));
    }

    // This runs right after execute returns, without waiting for onSuccess or onError.
    Intent i = new Intent(getApplicationContext(), ProgressController.class);
    i.putExtra("serviceId", serviceCall.getServiceId());
    startActivityForResult(i, 1);
  }
  
}
