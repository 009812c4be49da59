/*
 * Offers a screen where the user can cancel or open the dialer with a support number. Both paths
 * finish with RESULT_CANCELED, so the caller gets the same result either way. Before dialing, a
 * CallStateListener is registered with TelephonyManager to receive call-state events.
 */
package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.TPSApplication;

import unnamed.CallStateListener;

/**
 * Activity that lets user cancel or call support.
 * 
 */
public class ServiceOwnershipWrongPartController extends Activity {
	public static final String TAG = ServiceOwnershipWrongPartController.class.getSimpleName();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.service_ownership_wrongpart);

		setupListeners();
	}

	// Cancels and finishes activity
	public final void cancelAndFinish() {
		this.setResult(RESULT_CANCELED);
		finish();
	}

	public final void setupListeners() {
		Button btnCancel = (Button) findViewById(R.id.btnOwnCancelScan);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelAndFinish();
			}
		});

		Button btnCallSupport = (Button) findViewById(R.id.btnOwnCallSupport);
		btnCallSupport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CallStateListener callStateListener = new CallStateListener(TPSApplication.getAppContext(), null);
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				// The listener is registered before the dialer opens, so it receives the
				// call-state changes that follow.
				telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

				// ACTION_DIAL opens the dialer with the number filled in; the user still has to
				// place the call.
				Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "12345678"));
				startActivity(callIntent);

				// The activity finishes right after starting the dialer, so the call happens
				// outside it.
				cancelAndFinish();
			}
		});
	}

}
