/*
 * Lets the user scan a part with the custom scanner and accepts only a yellow part whose date code
 * matches the registration value from the launching intent. A valid scan is handed back to the
 * caller unchanged with RESULT_OK. An invalid one opens an error screen, and for a wrong vehicle
 * the scanner reopens once that error screen returns. Back returns RESULT_CANCELED.
 */
package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.model.ScanData;
import com.pelrero.cis.tps.networking.RequestError;
import com.pelrero.cis.zxing.CustomScannerActivity;

import unnamed.ApiRequest;
import unnamed.Logger;
import unnamed.ScanResult;
import unnamed.ScanResultParser;
import unnamed.TextResources;

public class ServiceOwnershipScanController extends Activity implements View.OnClickListener {

	public static final Logger logger = Logger.forClass(ApiRequest.class);
	/**
	 * Taken from the regno extra in onCreate; validateScan relies on it being set.
	 */
	public String vehicleRegNo = null;

	/**
	 * Returns null for a valid scan, otherwise an error carrying the support phone number. A parse
	 * failure gives the wrong-format message, a blue part the wrong-part message, and a different
	 * date code (ignoring case) the wrong-vehicle message. A matching scan of any other non-yellow
	 * colour gets an error with no message set.
	 */
	public final RequestError validateScan(String content) {
		RequestError scannerError = null;
		try {
			ScanData sd = new ScanData(content);
			boolean bOK = vehicleRegNo.toUpperCase().equals(sd.getDateCode().toUpperCase());
			bOK = bOK && sd.getPartColor() == ScanData.PartColor.PART_YELLOW;

			if (!bOK) {
				scannerError = new RequestError();
				if (sd.getPartColor() == ScanData.PartColor.PART_BLUE) {
					scannerError.setMessage(this.getString(R.string.vServiceOwnership_txtWrongpartMsg));
				} else if (!vehicleRegNo.equalsIgnoreCase(sd.getDateCode())) {
					scannerError.setMessage(this.getString(R.string.vServiceOwnership_txtWrongVehicle));
				}
			}
		} catch (IllegalArgumentException iae) {
			// Wrong content format, end with error!
			scannerError = new RequestError();
			scannerError.setMessage(this.getString(R.string.msg_scan_failed_wrong_format));
		}
		if (scannerError != null) {
			scannerError.setPhoneNumber(this.getString(R.string.customer_support_phonenum));
		}
		return scannerError;
	}

	public final void initViews() {
		Button btnScan = (Button) findViewById(R.id.btnOwnerScan);
		btnScan.setOnClickListener(this);

		((TextView) findViewById(R.id.txtWhyScan)).setText(Html.fromHtml(TextResources
				.getText("vServiceOwnershipTxtExplain")));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:

			ScanResult scan = ScanResultParser.parseResult(resultCode, data);
			// A TIMEOUT flag set to true remaps the result code to -2, which no case below
			// handles, so a timed-out scan does nothing.
			if (data != null && data.hasExtra("TIMEOUT")) {
				boolean timeout = data.getBooleanExtra("TIMEOUT", false);
				if (timeout) {
					// Scan timed out.
					resultCode = -2;
				}
			}

			if (scan.getContents() == null) {
				Log.d("MainActivity", "Cancelled scan");
			} else {
				Log.d("MainActivity", "Scanned");
			}
			switch (resultCode) {
			case RESULT_CANCELED:

				break;

			case RESULT_OK:
				if (data == null) {
					return;
				}
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					if (!bundle.isEmpty()) {
						// Validation runs only for OK results whose extras are non-empty; other OK
						// results are ignored.
						RequestError scannerError = validateScan(scan.getContents());
						if (scannerError == null) {
							// Scanned ok, return this result!
							setResult(RESULT_OK, data);
							finish();
						} else {
							Intent i = new Intent(getApplicationContext(), ErrorPhoneController.class);
							i.putExtra("com.pelrero.cis.tps.error", scannerError);
							// A 503 error code or the server-no-response message switches to the
							// plain error screen.
							if (scannerError.getErrorCode() == 503
									|| scannerError.getMessage().equals(
											getApplicationContext().getString(R.string.errServerNoResponse))) {
								i = new Intent(getApplicationContext(), ErrorController.class);
							}
							if (scannerError.getMessage().equals(
									getString(R.string.vServiceOwnership_txtWrongVehicle))) {
								// User can continue with other faceplate.
								startActivityForResult(i, 1);
							} else {
								// Other errors leave this screen open with no automatic rescan.
								startActivity(i);
							}
						}
					}
				}
				break;
			default:
				break;
			}

			break;
		// A return from the wrong-vehicle error screen reopens the scanner as if the scan button
		// had been tapped.
		case 1:
			onClick(findViewById(R.id.btnOwnerScan));
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// RESULT_CANCELED makes the details screen close as well.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnOwnerScan:
			Intent i = new Intent(this, CustomScannerActivity.class);
			// Set Timeout.
			i.putExtra("TIMEOUT", 30000L);
			startActivityForResult(i, 0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.service_ownership_scan);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			vehicleRegNo = b.getString("com.pelrero.cis.tps.regno");
		}
		initViews();
	}
}
