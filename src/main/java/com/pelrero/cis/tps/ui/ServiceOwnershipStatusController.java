/*
 * Shows the vehicle's current ownership status and lets the user continue or back out. The status
 * comes from the "status" extra and is turned into display text by VehicleRecord.statusLabel. The
 * caller learns the choice only from the result code: RESULT_OK from the continue button,
 * RESULT_CANCELED from the back key.
 */
package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

import unnamed.VehicleRecord;

/**
 * Shows info to user about change of owner status.
 * 
 */
public class ServiceOwnershipStatusController extends Activity {
	public static final String TAG = ServiceOwnershipStatusController.class
			.getSimpleName();

	@Override
	public void onBackPressed() {
		// The back key gives a result distinct from the continue button.
		this.setResult(RESULT_CANCELED);
		finish();
	}

	public final void bindViews() {
		Bundle bundle = getIntent().getExtras();

		// Without extras the status text keeps its layout default, but the continue button is
		// still wired.
		if (bundle != null) {
			String currState = VehicleRecord.statusLabel(bundle
					.getString("status"));

			TextView txtCurrentStatus = (TextView) findViewById(R.id.txtCurrentStatus);
			txtCurrentStatus.setText(currState);
		}

		Button btnContinue = (Button) findViewById(R.id.btnChOwnStatusContinue);

		btnContinue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.service_ownership_status);
		bindViews();

	}
}
