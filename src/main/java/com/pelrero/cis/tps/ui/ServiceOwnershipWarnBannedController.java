/*
 * Shows an HTML-formatted warning and lets the user either abort the ownership change or go on to
 * the confirmation screen anyway. onCreate must read the confirmation and "warning" extras before
 * calling setupViews, because the warning text and both button listeners use those fields.
 */
package com.pelrero.cis.tps.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.model.ChangeOwnerConfirmationData;

import unnamed.BaseActivity;

public class ServiceOwnershipWarnBannedController extends BaseActivity {

	/**
	 * Filled from the intent extras in onCreate and left null when the activity starts without
	 * extras.
	 */
	public ChangeOwnerConfirmationData confirmation = null;
	public String warning = null;


	@Override
	public void setupViews() {
		super.setupViews();
		TextView txtSectionTitle = (TextView)findViewById(R.id.txtSectionTitle);
		txtSectionTitle.setText(getString(R.string.section_chgowner));
		
		TextView txtChgOwnerBannedWarning = (TextView)findViewById(R.id.txtChgOwnerBannedWarning);
		// Html.fromHtml turns markup in the warning into styled text instead of showing the tags.
		txtChgOwnerBannedWarning.setText(Html.fromHtml(warning));

		Button btnAbort = (Button) findViewById(R.id.btnChgOwnAbortOnBan);
		Button btnContinue = (Button) findViewById(R.id.btnChgOwnIgnoreBan);

		btnAbort.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// abortChange is inherited from BaseActivity and receives the confirmation code of
				// the pending change.
				abortChange(confirmation.getConfirmationCode());
			}
		});

		btnContinue.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// Uses the same extra key this activity reads, so the confirmation is passed on to
				// the confirmation screen as received.
				bundle.putParcelable("com.pelrero.cis.tps.chownConfirmation",
						confirmation);
				Intent intent = new Intent(getApplicationContext(),
						ServiceOwnershipConfirmationController.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			confirmation = (ChangeOwnerConfirmationData) extras
					.getParcelable("com.pelrero.cis.tps.chownConfirmation");
			warning = extras.getString("warning");
		}

		// The layout must be set before setupViews, or findViewById returns no views.
		setContentView(R.layout.service_ownership_warn_vban);

		setupViews();

	}

}
