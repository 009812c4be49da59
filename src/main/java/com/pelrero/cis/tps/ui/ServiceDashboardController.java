/*
 * Shows the service menu for one vehicle. onCreate finds the VehicleRecord from the registration
 * number extra and then builds the screen. The image buttons and the matching items of the context
 * menu, which the menu key opens, lead to the same actions. Congestion tax and vehicle info fetch
 * data: each creates a request through ServiceManager and runs it with a callback. The callback
 * stores the result in SessionManager, or builds an error bundle, notifies the manager and starts
 * any next request. The progress screen then reports back to onActivityResult, which opens the
 * result screen or shows the error. Pressing back removes the vehicle's cache entry.
 */
package com.pelrero.cis.tps.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.TPSApplication;
import com.pelrero.cis.tps.networking.RequestError;

import unnamed.BaseController;
import unnamed.BusService;
import unnamed.Logger;
import unnamed.VehicleInfoCache;
import unnamed.RecordHolder;
import unnamed.ResponseBundle;
import unnamed.ErrorIntents;
import unnamed.ServiceManager;
import unnamed.SessionManager;
import unnamed.VehicleInfoModel;
import unnamed.VehicleRecord;
import unnamed.VehicleRegistry;

public class ServiceDashboardController extends BaseController implements View.OnClickListener {

	@SuppressWarnings("unused")
	public static final Logger LOG = Logger.forClass(ProgressController.class);

	/**
	 * Set in onCreate from VehicleRegistry; it stays null when the intent has no extras. The
	 * action methods read its plate, so they need it set.
	 */
	public VehicleRecord vehicle = null;
	
	// ------------------------------------------------------ public methods
	
	@Override
	public void setupViews() {
        super.setupViews();
		
        final TextView txtSectionTitle = (TextView)findViewById(R.id.txtSectionTitle);
		txtSectionTitle.setText(getString(R.string.section_services));
		
		final TextView txtVehicleRegno = (TextView)findViewById(R.id.txtVehicleRegno);
		final TextView txtVehicleDesc = (TextView)findViewById(R.id.txtVehicleDesc);
		
		// The description reads as "owner (status)"; without a vehicle both fields keep their
		// layout text.
		if (vehicle != null) {
			txtVehicleRegno.setText(vehicle.getFormattedPlate());
			txtVehicleDesc.setText(String.format("%s (%s)", vehicle.getOwner(), vehicle.getStatus()));
		}
		
		// === Register for events on the used widgets ===
		
		ImageView iv = (ImageView)findViewById(R.id.imgCongestionTax);
		iv.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				startCongestionTax();				
			}
		});
		
		iv = (ImageView)findViewById(R.id.imgChangeOwner);
		iv.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				openOwnershipDetails();				
			}
		});
		
		iv = (ImageView)findViewById(R.id.imgVehicleOn);
		iv.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				startOnOff(true);				
			}
		});
		
		iv = (ImageView)findViewById(R.id.imgVehicleOff);
		iv.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				startOnOff(false);				
			}
		});

		iv = (ImageView)findViewById(R.id.imgVehicleInfo);
		iv.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				openVehicleInfo();				
			}
		});
	}
	
	/**
	 * Clicks are handled by the listeners that setupViews attaches to each image; this method does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Event handler for Change owner. This method opens the Owner details view
	 */
	public void openOwnershipDetails() {		
		final Intent intent = new Intent(getApplicationContext(), ServiceOwnershipDetailsController.class);
		// ServiceOwnershipDetailsController receives the plate under the same extra key that the
		// congestion tax screen reads.
		intent.putExtra("com.pelrero.cis.tps.regno", vehicle.getPlate());
		startActivity(intent);	
	}

	/**
	 * Event handler for Congestion tax. This method opens the Congestion Tax view
	 */
	public void startCongestionTax() {
		ServiceManager srman = ServiceManager.getInstance();
		BusService req = srman.createRequest(ServiceManager.ServiceType.SERVICE_VEHICLE_TAX);
		Bundle bnd = new Bundle();
		bnd.putString("regnr", vehicle.getPlate());

		// On error, the header is set to the "info unavailable" text and the error is passed to
		// the manager in a bundle with success false. On success, the RecordHolder is stored in
		// the session, where ServiceCongestionTaxController later reads it. Both paths then start
		// the next request if the manager returns one.
		req.execute(bnd, new ResponseBundle(req.getServiceId()) {
			
			@Override
			public void onError(RequestError err) {

				err.setHeader(getResources().getText(R.string.vInfo_InfoUnavailable).toString());
				Bundle errBnd = new Bundle();
				errBnd.putParcelable("com.pelrero.cis.tps.error", err);
				ServiceManager srman = ServiceManager.getInstance();

				srman.notifyResult(serviceId, errBnd, false);
				BusService nextReq = srman.getRequest(serviceId);
				
				if (nextReq != null) {
					nextReq.start();
				}
			}

			@Override
			public void onSuccess(Object result) {
				SessionManager sessMan = SessionManager.getInstance();
				sessMan.setCongestionTax((RecordHolder)result);
				Bundle resBnd = new Bundle();
				ServiceManager srman = ServiceManager.getInstance();
				srman.notifyResult(serviceId, resBnd, true);
				BusService nextReq = srman.getRequest(serviceId);
				if (nextReq != null) {
					nextReq.start();
				}
			}
		});

		// The progress screen gets the service id. Request code 0 routes its result to the
		// congestion tax case in onActivityResult.
		final Intent intent = new Intent(getApplicationContext(), ProgressController.class);
		intent.putExtra("serviceId", req.getServiceId());
		startActivityForResult(intent, 0);
	}

	public void startOnOff(boolean mode) {
		final Intent intent = new Intent(getApplicationContext(), ServiceOnoffStartController.class);
		intent.putExtra("com.pelrero.cis.tps.regno", vehicle.getPlate());
		// The mode is passed as the string "on" or "off", e.g. startOnOff(true) sends "on".
		final String modePar = mode ? "on" : "off";
		intent.putExtra("mode", modePar);
		startActivity(intent);
	}

	@SuppressWarnings("cast")
	public void openVehicleInfo() {

		ServiceManager srman = ServiceManager.getInstance();
		BusService req = srman.createRequest(ServiceManager.ServiceType.SERVICE_VEHICLE_INFO);
		Bundle bnd = new Bundle();
		bnd.putString("regnr", vehicle.getPlate());

		req.execute(bnd, new ResponseBundle(req.getServiceId()) {
			
			@Override
			public void onError(RequestError err) {
					
				err.setHeader(getResources().getText(R.string.vInfo_InfoUnavailable).toString());
				Bundle errBnd = new Bundle();
				errBnd.putParcelable("com.pelrero.cis.tps.error", err);
				ServiceManager srman = ServiceManager.getInstance();

				srman.notifyResult(serviceId, errBnd, false);
				BusService nextReq = srman.getRequest(serviceId);
				
				if (nextReq != null) {
					nextReq.start();
				}
			}

			@Override
			public void onSuccess(Object result) {
				SessionManager sessMan = SessionManager.getInstance();
				// The result is stored in the session as a VehicleInfoModel, which
				// ScanningResultController reads from there.
				sessMan.setVehicleInfo((VehicleInfoModel)result);
				Bundle resBnd = new Bundle();
				ServiceManager srman = ServiceManager.getInstance();
				srman.notifyResult(serviceId, resBnd, true);
				BusService nextReq = srman.getRequest(serviceId);
				if (nextReq != null) {
					nextReq.start();
				}
			}
		});

		final Intent intent = new Intent(getApplicationContext(), ProgressController.class);
		intent.putExtra("serviceId", req.getServiceId());
		// Request code 4 routes the progress result to the vehicle info case in onActivityResult.
		startActivityForResult(intent, 4);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Results that match none of the listed request codes, and result codes other than OK or
		// cancelled, are ignored.
		switch (requestCode) {
			case 0: {	// Congestion tax request
				// A cancel is passed to ErrorIntents with the returned data.
				if (RESULT_CANCELED == resultCode) {
					ErrorIntents.showError(data, this);
				}
				else if (RESULT_OK == resultCode) {
					// === Navigate to 'Congestion Tax' view ===
					final Intent intent = new Intent(getApplicationContext(), ServiceCongestionTaxController.class);
					if (data != null) {
						// The returned extras are copied first and the plate is added after them,
						// so it replaces any registration number that was in data.
						intent.putExtras(data.getExtras());
					}
					intent.putExtra("com.pelrero.cis.tps.regno", vehicle.getPlate());
					startActivity(intent);	
				}
				break;
			}
			case 4: {
				if (RESULT_CANCELED == resultCode) {
					ErrorIntents.showError(data, this);
				}
				else if (RESULT_OK == resultCode) {
					// === Navigate to 'Vehicle information (other brief)' view ===
					final Intent intent = new Intent(getApplicationContext(), VehicleInfoBriefController.class);
					if (data != null) {
						intent.putExtras(data.getExtras());
					}
					startActivity(intent);	
				}
				break;
			}
			case 4000: {
				if (RESULT_OK == resultCode) {
					try {
						Intent info = new Intent(TPSApplication.getContext(), PhoneCallConfirmationController.class);
						if (data != null) {
							// The request code 4001 has no case in this switch, so its result is
							// ignored here. If the activity cannot be started, that exception is
							// caught and nothing happens.
							info.putExtras(data.getExtras());
						}
						startActivityForResult(info, 4001);
					} catch (ActivityNotFoundException ex) {					
					}
				}
				break;
			}
			default: {
				break;
			}
		}
	}
	
	// --------------------------------------------- system event overrides

	@Override
	public void onBackPressed() {		
		// The caller gets RESULT_OK even though the user pressed back.
		setResult(RESULT_OK);
		
		///////////////////////////////////////////////////
		// When canceling from service dashboard, 
		// we'll implicitly dispose the current vehicle record
		///////////////////////////////////////////////////
		
		if (vehicle != null) {
			String regno = vehicle.getPlate();
			VehicleInfoCache managed = VehicleInfoCache.getInstance();
			// The vehicle's cached technical data is removed only if it is there.
			if (managed.contains(regno)) {
				// The contains check means a plate with no cache entry is skipped.
				managed.remove(regno);
			}
		}
		
		finish();
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		boolean handled = true;
		// Each menu item leads to the same method as its image button; any other id goes to the
		// base class.
		final int id = item.getItemId();
		
		if (id == R.id.mitVehicleInfo) {
			openVehicleInfo();
		}
		else if (id == R.id.mitCongestion) {			
			startCongestionTax();
			
		}
		else if (id == R.id.mitChangeOwner) {
			openOwnershipDetails();
		}
		else if (id == R.id.mitRegister) {
			startOnOff(true);
			
		}
		else if (id == R.id.mitDeregister) {
			startOnOff(false);		
		}
		else {
			handled = super.onContextItemSelected(item);
		}
		
		return handled;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		
		final Bundle data = getIntent().getExtras();
		
		if (data != null) {
			final String regno = data.getString("com.pelrero.cis.tps.regno");
			vehicle = VehicleRegistry.getInstance().findVehicle(regno);
			// finish only schedules closing, so setupViews below still runs, with vehicle null.
			if (vehicle == null) {
				finish();
			}
		}
		
		setupViews();
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		
		super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.menu_dashboard, menu);		
		menu.setHeaderTitle(getResources().getText(R.string.section_services).toString());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = true;	// True if case below
		
		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU: {
				// The dashboard layout is registered again on every menu key press before the
				// context menu opens on it.
				final View cMenu = findViewById(R.id.loutDashboardService);
				registerForContextMenu(cMenu);
				openContextMenu(cMenu);
				break;
			}
			default: {
				handled = super.onKeyDown(keyCode, event);	// False if case below or from base
			}
		}
		
		return handled;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
}
