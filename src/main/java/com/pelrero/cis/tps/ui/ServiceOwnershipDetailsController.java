/*
 * Runs the first step of an ownership change for one vehicle. A button opens the scan screen, and
 * the scanned serial number is stored as the owner number. A status check request is then sent
 * while a progress screen is shown. Activity results chain the flow by request code: 0 for the
 * scan, 1 for progress and 2 for the status screen, after which the seller party-input screen
 * opens. The shared changeOwnerData object collects the confirmation code from the launching
 * intent, the seller's identity number, the owner number and the returned status reference.
 */
package com.pelrero.cis.tps.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.TPSApplication;
import com.pelrero.cis.tps.model.ChangeOwnerConfirmationData;
import com.pelrero.cis.tps.model.PartyInputData;
import com.pelrero.cis.tps.model.ScanData;
import com.pelrero.cis.tps.model.VehicleStatus;
import com.pelrero.cis.tps.networking.RequestError;

import unnamed.BaseActivity;
import unnamed.BusService;
import unnamed.ErrorIntents;
import unnamed.Logger;
import unnamed.ResponseBundle;
import unnamed.ScanResult;
import unnamed.ScanResultParser;
import unnamed.ServiceManager;
import unnamed.TextResources;
import unnamed.VehicleRecord;
import unnamed.VehicleRegistry;

public class ServiceOwnershipDetailsController extends BaseActivity {

	public final static Logger logger = Logger.forClass(ServiceOwnershipDetailsController.class);
	/**
	 * Created in the constructor so it exists before onCreate fills it. Its confirmation code
	 * doubles as the registration key looked up in VehicleRegistry and passed to the scan screen.
	 */
	public ChangeOwnerConfirmationData changeOwnerData;

	public ServiceOwnershipDetailsController() {
		changeOwnerData = new ChangeOwnerConfirmationData();
	}

	@Override
	public void setupViews() {
		super.setupViews();
		// Set screen title.
		((TextView) findViewById(R.id.txtSectionTitle)).setText(getString(R.string.section_chgowner));

		// Set more information about this step.
		((TextView) findViewById(R.id.txtvServiceOwnership)).setText(Html.fromHtml(TextResources
				.getText("vServiceOwnership")));

		// Register button event listener.
		Button btnGoToStep = (Button) findViewById(R.id.btnGoToSeller);
		btnGoToStep.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				startScanActivity();
			}
		});
	}

	/**
	 * Needs a prior scan to have set the owner number. Returns without sending anything or showing
	 * progress when the registry, or the vehicle for the confirmation code, is missing.
	 */
	public final void checkServiceStatus() {
		BusService reg = ServiceManager.getInstance().createRequest(
				ServiceManager.ServiceType.SERVICE_CHOWNER_CHECK_STATUS);
		VehicleRegistry reggie = VehicleRegistry.getInstance();
		if (reggie == null) {
			return;
		}

		VehicleRecord vehicle = reggie.findVehicle(changeOwnerData.getConfirmationCode());
		if (vehicle == null) {
			return;
		}

		Bundle bundle = new Bundle();
		// The vehicle's plate, its note (sent as the personal number) and the scanned owner number
		// form the request parameters.
		bundle.putString("com.pelrero.cis.tps.regno", vehicle.getPlate());
		bundle.putString("com.pelrero.cis.tps.personalNumber", vehicle.getNote());
		bundle.putString("com.pelrero.cis.tps.controlCode", changeOwnerData.getOwnerNumber());

		// Both callbacks report back through ServiceManager under this request's id. They then
		// start the request registered for that id again, if one still exists; ProgressController
		// is given the same id.
		reg.execute(bundle, new ResponseBundle(reg.getServiceId()) {
			@Override
			public void onSuccess(Object result) {
				// Only the model field of the VehicleStatus result is forwarded, under the key
				// status that onActivityResult reads for request code 1.
				String date = ((VehicleStatus) result).model;
				Bundle dateBundle = new Bundle();
				dateBundle.putString("status", date);
				ServiceManager reqManager = ServiceManager.getInstance();
				reqManager.notifyResult(serviceId, dateBundle, true);
				final BusService service = reqManager.getRequest(serviceId);
				if (service != null) {
					service.start();
				}
			}

			@Override
			public void onError(RequestError error) {
				// An empty header is set, so the error shown carries no heading from this screen.
				error.setHeader("");
				Bundle failBundle = new Bundle();
				failBundle.putParcelable("com.pelrero.cis.tps.error", error);
				ServiceManager reqManager = ServiceManager.getInstance();
				reqManager.notifyResult(serviceId, failBundle, false);
				final BusService service = reqManager.getRequest(serviceId);
				if (service != null) {
					service.start();
				}
			}
		});

		Intent i = new Intent(getApplicationContext(), ProgressController.class);
		i.putExtra("serviceId", reg.getServiceId());
		// Request code 1 routes the progress result to the second branch of onActivityResult.
		startActivityForResult(i, 1);
	}

	public final void finishScreen() {
		finish();
	}

	public final void startScanActivity() {
		Intent i = new Intent(getApplicationContext(), ServiceOwnershipScanController.class);
		i.putExtra("com.pelrero.cis.tps.regno", changeOwnerData.getConfirmationCode());
		// Request code 0; the scan screen compares scanned faceplates against this registration
		// value.
		startActivityForResult(i, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Intent i = null;
		switch (requestCode) {
		// Scan step: a cancel, including back on the scan screen, closes this screen. On success,
		// a null parse result leaves the screen waiting for another tap.
		case 0:
			if (resultCode == RESULT_CANCELED) {
				finishScreen();
			} else if (resultCode == RESULT_OK) {
				// We get the scanned value.
				ScanResult scan = ScanResultParser.parseResult(resultCode, data);
				if (scan != null) {
					String scanString = scan.getContents();
					ScanData scanData = new ScanData(scanString);
					// The serial number from the scanned content becomes the owner number, sent as
					// the control code in checkServiceStatus.
					changeOwnerData.setOwnerNumber(scanData.getSerialNumber());
					checkServiceStatus();
				}
			}
			break;
		case 1:
			// Progress step: a cancelled result carries the error that ErrorIntents shows.
			if (resultCode == RESULT_CANCELED) {
				ErrorIntents.showError(data, this);
			} else if (resultCode == RESULT_OK) {
				Bundle bundle = null;
				if (data != null) {
					bundle = data.getExtras();
				}

				// The reference is only updated when the result has non-empty extras. Otherwise
				// the previous value is kept, but the flow still moves on to the status screen.
				boolean bOk = bundle != null && !bundle.isEmpty();
				if (bOk) {
					String status = bundle.getString("status");
					changeOwnerData.setReference(status);
				}

				i = new Intent(getApplicationContext(), ServiceOwnershipStatusController.class);
				if (data != null) {
					i.putExtras(data.getExtras());
				}
				startActivityForResult(i, 2);
			}
			break;
		case 2:
			// Status screen: any result other than cancelled opens seller input (mode 0) with the
			// collected data; cancelled stays on this screen.
			if (resultCode == RESULT_CANCELED) {

			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("mode", 0);
				bundle.putParcelable("com.pelrero.cis.tps.chownConfirmation", changeOwnerData);
				i = new Intent(TPSApplication.getContext(), ServiceOwnershipPartyInfoController.class);
				i.putExtras(bundle);
				startActivity(i);

			}
			break;
		// Codes 4000 and 4001 are not started in this class. An OK on 4000 forwards its extras to
		// the phone-call confirmation screen and a cancel aborts; any 4001 result aborts the
		// change for the confirmation code.
		case 4000:
			if (resultCode == RESULT_CANCELED) {
				abort(changeOwnerData.getConfirmationCode());
			} else if (resultCode == RESULT_OK) {
				try {
					i = new Intent(TPSApplication.getContext(), PhoneCallConfirmationController.class);
					if (data != null) {
						i.putExtras(data.getExtras());
					}
					startActivityForResult(i, 4001);
				} catch (ActivityNotFoundException anfe) {

				}
			}
			break;
		case 4001:
			abort(changeOwnerData.getConfirmationCode());
			break;

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.service_ownership_details);

		setupViews();

		// The registration value passed in under regno is kept as the confirmation code.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			changeOwnerData.setConfirmationCode(bundle.getString("com.pelrero.cis.tps.regno"));
		}
		VehicleRegistry reggie = VehicleRegistry.getInstance();
		VehicleRecord vehicle = reggie.findVehicle(changeOwnerData.getConfirmationCode());
		// When the vehicle is registered, its note becomes the seller's identity number at party
		// index 0, which the seller input screen later shows read-only.
		if (vehicle != null) {
			PartyInputData party = new PartyInputData();
			party.setIdentityNumber(vehicle.getNote());
			changeOwnerData.setParty(party, 0);
		}
	}
}
