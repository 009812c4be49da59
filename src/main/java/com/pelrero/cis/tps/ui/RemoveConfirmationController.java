/*
 * Confirmation dialog screen: the caller passes the candidate list as a string extra and reads the
 * outcome from the activity result code, which is RESULT_OK only when OK is pressed.
 */
package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

/**
 * Shows the vehicles about to be removed ("candidateList", one per line). OK returns RESULT_OK;
 * cancel and back return RESULT_CANCELED.
 */
public class RemoveConfirmationController extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remove_confirmation);

		((TextView) findViewById(R.id.txtCandidateList)).setText(getIntent().getStringExtra("candidateList"));

		((Button) findViewById(R.id.btnOk)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// setResult comes before finish so that the caller receives the code.
				setResult(Activity.RESULT_OK);
				finish();
			}
		});

		((Button) findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Leaving by back sets no result, which the platform also delivers as
				// RESULT_CANCELED.
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		});
	}
}
