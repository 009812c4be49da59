/*
 * Confirms an ownership change for a vehicle. onCreate reads ChangeOwnerConfirmationData from the
 * extras before setupViews, which uses its confirmation code as the VehicleRegistry key to build
 * the vehicle title. The confirm button runs submitConfirmation, which sends the data as a
 * SERVICE_CHOWNER_CONFIRM request and opens ProgressController with request code 0. When that
 * returns OK, the vehicle is removed from VehicleRegistry and ServiceOwnershipFinalController
 * opens with the returned extras. When it returns cancelled, the error is shown. Abort and the
 * phone call steps lead back to the vehicle screen, and the back key does nothing.
 */
package com.pelrero.cis.tps.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.TPSApplication;
import com.pelrero.cis.tps.model.ChangeOwnerConfirmationData;
import com.pelrero.cis.tps.networking.RequestError;

import unnamed.BaseController;
import unnamed.BusService;
import unnamed.ErrorIntents;
import unnamed.Logger;
import unnamed.ResponseBundle;
import unnamed.ServiceManager;
import unnamed.ServiceManager.ServiceType;
import unnamed.VehicleRecord;
import unnamed.VehicleRegistry;

public class ServiceOwnershipConfirmationController extends BaseController {

	public static final Logger LOG = Logger.forClass(ServiceOwnershipConfirmationController.class);

    /**
     * Set only from the intent extras. Every handler reads its confirmation code, which serves as
     * both the registry key and the showVehicle argument.
     */
    public ChangeOwnerConfirmationData ownerData;

	@Override
	public void setupViews() {
		super.setupViews();
		((TextView)findViewById(R.id.txtSectionTitle)).setText(getString(R.string.section_chgowner));
		((Button)findViewById(R.id.btnChgOwnConfirmAbort)).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showVehicle(ownerData.getConfirmationCode());
			}
		});

		TextView txtVehicleTitle = ((TextView)findViewById(R.id.txtChgOwnConfirmVehicleTitle));
		// The lookup must find a vehicle for the confirmation code, or building the title below
		// fails.
		VehicleRecord v = VehicleRegistry.getInstance().findVehicle(ownerData.getConfirmationCode());
		// Title has the form "plate - owner (status)".
		String vehicleDesc = String.format("%s - %s (%s)", v.getPlate(), v.getOwner(), v.getStatus());
		txtVehicleTitle.setText(vehicleDesc);

		((Button)findViewById(R.id.btnChgOwnConfirmDo)).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitConfirmation();
			}
		});
	}
	
	public final void submitConfirmation() {
		BusService hlr;
		ServiceManager manager = ServiceManager.getInstance();
		hlr = manager.createRequest(ServiceType.SERVICE_CHOWNER_CONFIRM);

		Bundle b = new Bundle();
		b.putParcelable("com.pelrero.cis.tps.chownConfirmation", ownerData);
		
		// Both callbacks publish the outcome to ServiceManager under the service id. Errors get
		// the ownership status heading as their header and are passed with false. Success passes
		// the String result under "result" with true. Each callback then starts the request still
		// registered under that id, if any.
		ResponseBundle response = new ResponseBundle(hlr.getServiceId()) {

			@Override
			public void onError(RequestError requestError) {
				requestError.setHeader(getResources().getText(R.string.vServiceOwnership_txtStatusHeading).toString());
				Bundle b = new Bundle();
				b.putParcelable("com.pelrero.cis.tps.error", requestError);
				ServiceManager manager = ServiceManager.getInstance();
				manager.notifyResult(serviceId, b, false);
				BusService hlr = manager.getRequest(serviceId);
				if (hlr != null)
					hlr.start();
			}

			@Override
			public void onSuccess(Object data) {
				String result = (String)data;
				Bundle b = new Bundle();
				b.putString("result", result);
				ServiceManager manager = ServiceManager.getInstance();
				manager.notifyResult(serviceId, b, true);
				BusService hlr = manager.getRequest(serviceId);
				if (hlr != null)
					hlr.start();
			}
		};
		// The request is executed before the progress screen opens, and ProgressController follows
		// it by service id alone.
		hlr.execute(b, response);
		Intent intent = new Intent(getApplicationContext(), ProgressController.class);
		intent.putExtra("serviceId", hlr.getServiceId());
		startActivityForResult(intent, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles progress (0) and the phone call steps (4000 and 4001). Other codes fall to
		// default and do nothing.
		switch(requestCode) {
		default:
			break;

		case 4000:
			if (resultCode == RESULT_CANCELED) {
				showVehicle(ownerData.getConfirmationCode());
			} else if (resultCode == RESULT_OK) {
				try {
					Intent intent = new Intent(TPSApplication.getAppContext(), PhoneCallConfirmationController.class);
					if (data != null) {
						// Forwards the extras of the returned intent to the phone call
						// confirmation. An ActivityNotFoundException is caught and leaves this
						// screen open.
						intent.putExtras(data.getExtras());
					}
					startActivityForResult(intent, 4001);
				} catch (ActivityNotFoundException e) {
				}
			}
			break;
		case 4001:
			showVehicle(ownerData.getConfirmationCode());
			break;

		case 0: {
            // Reads the extras of data, so this code expects ProgressController to return an
            // intent.
            Bundle b = data.getExtras();
			if (resultCode == RESULT_OK) {
				VehicleRegistry v = VehicleRegistry.getInstance();
				// The vehicle is removed from the registry only after the service reports success
				// and before the final screen opens.
				v.removeVehicle(ownerData.getConfirmationCode());
				Intent intent = new Intent(TPSApplication.getAppContext(), ServiceOwnershipFinalController.class);
				intent.putExtras(data.getExtras());
				startActivity(intent);
			} else if (resultCode == RESULT_CANCELED) {
				ErrorIntents.showError(data, this);
			}
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			ownerData = b.getParcelable("com.pelrero.cis.tps.chownConfirmation");
		}
		setContentView(R.layout.service_ownership_confirm);
		setupViews();
	}

	/**
	 * Empty on purpose, so the back key neither finishes nor cancels. Leaving goes through abort
	 * or the confirmation flow.
	 */
	@Override
	public void onBackPressed() {
	}
}
