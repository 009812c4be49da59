/*
 * Asks whether the ownership change should also change the vehicle's registration state. Mode 0 or
 * 1 sets the wording and the flags the first button writes. Either button sends the confirmation
 * to a status check service while ProgressController waits. The callback stores a RequestError
 * under "warning" with ServiceManager, and ProgressController returns it to onActivityResult. A
 * nonzero error code leads to the banned warning screen and a zero code to confirmation. A
 * cancelled check leads to the error screen and possibly a support call.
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

import unnamed.BaseActivity;
import unnamed.BusService;
import unnamed.Logger;
import unnamed.ResponseBundle;
import unnamed.ServiceManager;
import unnamed.VehicleVerificationHandler;

/**
 * Warns about the vehicle's registration state before the change of owner.
 * 
 */
public class ServiceOwnershipWarnStateController extends BaseActivity {
	public static final Logger LOG = Logger.forClass(VehicleVerificationHandler.class);
	/**
	 * Request code for the ProgressController started by requestStatusCheck. The codes 4000 and
	 * 4001 are used below for the error screen and the call confirmation.
	 */
	private static final int REQUEST_REG_CONFIRMATION = 0;

	/**
	 * Only 0 or 1 after onCreate, because any other "mode" extra throws there. It stays 0 when the
	 * extra is absent, since getInt returns 0 for a missing key.
	 */
	public int mode = 0;

	public ChangeOwnerConfirmationData confirmation;

	@Override
	public void setupViews() {
		super.setupViews();

		TextView txtSectionTitle = (TextView) findViewById(R.id.txtSectionTitle);
		txtSectionTitle.setText(getString(R.string.section_chgowner));

		Button btnChgOwnerAndReg = (Button) findViewById(R.id.btnChgRegOption);
		Button btnIgnoreChgStatus = (Button) findViewById(R.id.btnIgnoreRegOption);

		btnChgOwnerAndReg.setText((mode == 0) ? getString(R.string.vServiceOwnership_btnChgOwnAndReg)
				: getString(R.string.vServiceOwnership_btnChgOwnAndDereg));
		btnChgOwnerAndReg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// In mode 0 the change is marked confirmed but not signed; in mode 1 it is marked
				// signed but not confirmed. For example, mode 1 gives confirmed=false and
				// signed=true.
				if (mode == 0) {
					confirmation.setConfirmed(true);
					confirmation.setSigned(false);
				} else {
					confirmation.setConfirmed(false);
					confirmation.setSigned(true);
				}
				requestStatusCheck();
			}
		});

		btnIgnoreChgStatus.setText((mode == 0) ? getString(R.string.vServiceOwnership_btnChgOwnAndIgnoreReg)
				: getString(R.string.vServiceOwnership_btnChgOwnAndIgnoreDereg));
		btnIgnoreChgStatus.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Ignoring the state change clears both flags in either mode.
				confirmation.setConfirmed(false);
				confirmation.setSigned(false);
				requestStatusCheck();
			}
		});

		TextView text = (TextView) findViewById(R.id.text);
		getString(R.string.vServiceOwnership_txtWarnStatusOff);
		text.setText((mode == 0) ? getText(R.string.vServiceOwnership_txtWarnStatusOff)
				: getText(R.string.vServiceOwnership_txtWarnStatusOn));
	}

	/**
	 * Builds the status check request carrying the confirmation, then opens ProgressController
	 * with the service id. The outcome returns to onActivityResult under REQUEST_REG_CONFIRMATION.
	 */
	public final void requestStatusCheck() {
		ServiceManager.ServiceType sType = ServiceManager.ServiceType.SERVICE_CHOWNER_CHECK_DISABLED;
		final BusService portletService = ServiceManager.getInstance().createRequest(sType);
		Bundle bundle = new Bundle();
		bundle.putParcelable("com.pelrero.cis.tps.chownConfirmation", confirmation);

		// Each callback records its outcome with ServiceManager under requestId, then starts the
		// service registered under that id, if there is one.
		portletService.execute(bundle, new ResponseBundle(portletService.getServiceId()) {
			@Override
			public void onSuccess(Object result) {
				// The success result is itself a RequestError. Its error code later decides
				// between the banned warning and the confirmation screen.
				RequestError retObject = (RequestError) result;
				Bundle bundle = new Bundle();
				bundle.putParcelable("warning", retObject);
				// in onActivityResult the serviceId will be used by
				// ProgressController to get bundle from service result
				ServiceManager manager = ServiceManager.getInstance();
				manager.notifyResult(requestId, bundle, true);
				BusService service = manager.getRequest(requestId);
				if (service != null)
					service.start();
			}

			@Override
			public void onError(RequestError error) {
				// The header gives the error screen a title naming the status check.
				error.setHeader(getResources().getText(R.string.vServiceOwnership_txtStatusHeading).toString());
				Bundle bundle = new Bundle();
				ServiceManager manager = ServiceManager.getInstance();
				manager.notifyResult(requestId, bundle, false);
				bundle.putParcelable("warning", error);
				BusService service = manager.getRequest(requestId);
				if (service != null)
					service.start();
			}
		});

		Intent intent = new Intent(getApplicationContext(), ProgressController.class);
		intent.putExtra("serviceId", portletService.getServiceId());

		startActivityForResult(intent, REQUEST_REG_CONFIRMATION);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_REG_CONFIRMATION:
			Bundle extras = data.getExtras();

			if (resultCode == RESULT_OK) {
				if ((extras != null) && !extras.isEmpty()) {
					RequestError retMessage = (RequestError) extras.getParcelable("warning");
					// A nonzero code sends the message to the banned warning screen. A zero code
					// goes straight to the confirmation screen, still passing the message along.
					if (retMessage.getErrorCode() != 0) {
						Intent intent = new Intent(getApplicationContext(), ServiceOwnershipWarnBannedController.class);
						Bundle bundle = new Bundle();
						bundle.putString("warning", retMessage.getMessage());
						bundle.putParcelable("com.pelrero.cis.tps.chownConfirmation", confirmation);
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("warning", retMessage.getMessage());
						bundle.putParcelable("com.pelrero.cis.tps.chownConfirmation", confirmation);

						Intent intent = new Intent(getApplicationContext(), ServiceOwnershipConfirmationController.class);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			} else if (resultCode == RESULT_CANCELED) {
				// A cancelled check shows the RequestError through ErrorPhoneController, whose
				// result returns as request 4000.
				RequestError err = (RequestError) extras.getParcelable("warning");
				Intent intent = new Intent(getApplicationContext(), ErrorPhoneController.class);
				Bundle bundle = new Bundle();
				bundle.putString("error", err.getMessage());
				bundle.putParcelable("com.pelrero.cis.tps.error", err);
				intent.putExtras(bundle);
				startActivityForResult(intent, 4000);

			}
			break;
		case 4000:
			if (resultCode == RESULT_OK) {
				try {
					// OK from the error screen opens the call confirmation with the returned
					// extras. If no activity can be started, the exception is caught and the user
					// stays here.
					Intent intent = new Intent(TPSApplication.getAppContext(), PhoneCallConfirmationController.class);
					if (data != null) {
						intent.putExtras(data.getExtras());
					}
					startActivityForResult(intent, 4001);

				} catch (ActivityNotFoundException ex) {
					// nothing can take the call; stay on this screen
				}
			} else if (resultCode == RESULT_CANCELED) {
				// Cancelling on the error screen aborts the change, as does any return from the
				// call confirmation (4001).
				abortChange(confirmation.getConfirmationCode());
			}
			break;
		case 4001:
			abortChange(confirmation.getConfirmationCode());
			break;

		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mode = extras.getInt("mode");
			// Rejects any mode other than the two this screen handles, before the views are built.
			if (mode != 0 && mode != 1) {
				throw new IllegalArgumentException("Invalid argument supplied!");
			}
			confirmation = (ChangeOwnerConfirmationData) extras.getParcelable("com.pelrero.cis.tps.chownConfirmation");
		}

		// setupViews reads mode and confirmation, so both must be set before this point.
		setContentView(R.layout.service_ownership_warn_vstate);
		setupViews();

	}

}
