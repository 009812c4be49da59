/*
 * Popup that asks the user to confirm switching a vehicle on or off. onCreate finds the vehicle in
 * VehicleRegistry by the plate in the "com.pelrero.cis.tps.regno" extra and parses the "mode"
 * extra. populateViews then fills the texts and wires the buttons. Accept returns RESULT_OK, while
 * cancel and back return RESULT_CANCELED. ServiceOnoffStartController opens the popup with request
 * code 1. On OK it starts the service request, and on cancel it asks whether to abandon the flow.
 */
package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

import unnamed.VehicleRecord;
import unnamed.VehicleRegistry;

public class ServiceOnOffAcceptPopupController extends Activity {
	/**
	 * Stays null when there are no extras, and populateViews then shows an empty vehicle line.
	 */
	public VehicleRecord vehicle;
	// 1 = "on", 0 = "off"
	public int mode;

	/**
	 * Defaults to "on" mode, so a launch without extras still shows the switch-on texts.
	 */
	public ServiceOnOffAcceptPopupController() {
		vehicle = null;
		mode = 1;
	}

	public final void populateViews() {
		String s = "";
		if(vehicle != null) {
			String rNo = vehicle.getPlate();
			// Splits the plate after its third character, so "ABC123" becomes "ABC 123 - "
			// followed by the owner. A plate shorter than three characters makes substring throw.
			s = String.format("%s - %s", rNo.substring(0, 3) + " " + rNo.substring(3), vehicle.getOwner());
		}
		((TextView)findViewById(R.id.txtOnoffAcceptPopupVehicleInfo)).setText(s);
		View.OnClickListener onClickConfirm = new android.view.View.OnClickListener() {

			public void onClick(View v) {
				setResult(Activity.RESULT_OK);
				finish();
			}


		};
		
		Button btnAccept = (Button)findViewById(R.id.btnOnoffAcceptPopup);
		btnAccept.setOnClickListener(onClickConfirm);

		View.OnClickListener onClickCancel = new View.OnClickListener() {

			public void onClick(View v) {
				setResult(Activity.RESULT_CANCELED);
				finish();
			}

		};
		Button btnCancel = (Button)findViewById(R.id.btnOnoffCancelPopup);
		btnCancel.setOnClickListener(onClickCancel);
		
		TextView txtHeader = ((TextView)findViewById(R.id.onOffAcceptPopupHeader));
		TextView txtDlgMessage = (TextView)findViewById(R.id.txtOnoffAcceptPopupMessage);
		// Any mode other than 1 gets the switch-off texts.
		if(mode == 1) {
			btnAccept.setText(R.string.vVehicleOnAcceptPopup_btnAccept);
			txtHeader.setText(R.string.vVehicleOnAcceptPopup_txtHeading);
			txtDlgMessage.setText(R.string.vVehicleOnDlg_message);
		} else {
			btnAccept.setText(R.string.vVehicleOffAcceptPopup_btnAccept);
			txtHeader.setText(R.string.vVehicleOffAcceptPopup_txtHeading);
			txtDlgMessage.setText(R.string.vVehicleOffDlg_message);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.service_onoff_accept_popup);
		Bundle b = getIntent().getExtras();
		if(b != null) {
			vehicle = VehicleRegistry.getInstance().findVehicle(b.getString("com.pelrero.cis.tps.regno"));
			String modeString = b.getString("mode");
			// Any mode string other than "on", ignoring case, becomes mode 0.
			mode = modeString.equalsIgnoreCase("on") ? 1 : 0;
		}
		populateViews();
    }
    
}
