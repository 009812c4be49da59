/*
 * Asks the user to confirm a party's input, with wording chosen by the who extra: 0 for the
 * seller, 1 for the buyer, and any other value keeps the layout's text. Only the OK button returns
 * RESULT_OK; leaving by back gives the Activity default of cancelled.
 */
package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

public class ServiceOwnershipInputConfirmationController extends Activity {

	public final void initViews() {
		// Continue with party info!
		Button btnOk = (Button) findViewById(R.id.btnOwnershipPartyCheckOk);

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A missing who key reads as 0, so the seller text is shown.
			Integer mode = bundle.getInt("who");
			if (mode != null) {
				TextView txtL = (TextView) findViewById(R.id.txtLicCheckWho);
				if (mode.intValue() == 0) {
					txtL.setText(getString(R.string.vServiceOwnership_txtLicCheckSeller));
				} else if (mode.intValue() == 1) {
					txtL.setText(R.string.vServiceOwnership_txtLicCheckBuyer);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_ownership_input_confirm);
		initViews();
	}
}
