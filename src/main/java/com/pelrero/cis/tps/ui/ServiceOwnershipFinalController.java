/*
 * Shows the end result of the ownership change as HTML text taken from the result extra, with one
 * button that returns to the home screen.
 */
package com.pelrero.cis.tps.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

import unnamed.BaseActivity;

public class ServiceOwnershipFinalController extends BaseActivity {
	public String resultText = null;

	@Override
	public void setupViews() {
		super.setupViews();
		// Set screen title.
		((TextView) findViewById(R.id.txtSectionTitle)).setText(getString(R.string.section_chgowner));

		((TextView) findViewById(R.id.txtChOwnerResult)).setText(Html.fromHtml(resultText));

		Button btnNext = (Button) findViewById(R.id.btnChOwnBackToHome);
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent i = new Intent(getApplicationContext(), HomeViewController.class);
				// FLAG_ACTIVITY_CLEAR_TOP closes the activities above an already running home
				// screen instead of stacking a new one.
				startActivity(i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Read before setContentView so that setupViews has the text; without extras it stays
			// null.
			resultText = bundle.getString("result");
		}
		setContentView(R.layout.service_ownership_final);
		setupViews();
	}

	@Override
	public void onBackPressed() {
		// Don't allow back.
	}
}
