/*
 * Collects and checks one party of an ownership change: the seller when mode is 0, the buyer when
 * it is 1. The seller's identity number comes prefilled and read-only from the shared data, while
 * the buyer types digits. The number, a reference number and an expiry date from a date picker are
 * sent as a check request while ProgressController runs. Results chain by request code: 0 for
 * progress, then 1 for input confirmation. After confirmation the seller screen opens a new
 * instance for the buyer, and the buyer screen picks a warning or the confirmation screen from the
 * stored reference.
 */
package com.pelrero.cis.tps.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.TPSApplication;
import com.pelrero.cis.tps.model.ChangeOwnerConfirmationData;
import com.pelrero.cis.tps.model.PartyInputData;
import com.pelrero.cis.tps.networking.RequestError;

import java.util.Calendar;
import java.util.GregorianCalendar;

import unnamed.BaseActivity;
import unnamed.BusService;
import unnamed.ErrorIntents;
import unnamed.Logger;
import unnamed.ResponseBundle;
import unnamed.ServiceManager;

public class ServiceOwnershipPartyInfoController extends BaseActivity {

	public final static Logger logger = Logger.forClass(ServiceOwnershipDetailsController.class);

	// 0 = seller, 1 = buyer.
	public int partyMode;

	/**
	 * The picked expiry date, set to today in onCreate and replaced by the date picker; month is
	 * zero-based as in Calendar and DatePicker.
	 */
	public int year;
	public int month;
	public int day;

	/**
	 * Supplied through the launching intent; each submit overwrites the party at index partyMode.
	 */
	public ChangeOwnerConfirmationData changeOwnerData;

	@Override
	public void setupViews() {
		super.setupViews();
		// Set screen title.
		((TextView) findViewById(R.id.txtSectionTitle)).setText(getString(R.string.section_chgowner));
		// Set the seller or buyer heading.
		((TextView) findViewById(R.id.txtPartyHeader)).setText(" - "
				+ (partyMode == 0 ? getString(R.string.vServiceOwnership_txtSellerHeading)
						: getString(R.string.vServiceOwnership_txtBuyerHeading)));

		// Set placeholder value for party number entry field.
		if (partyMode == 0) {
			EditText edt = (EditText) findViewById(R.id.edtPartyPersonalNo);
			// Read the placeholder value from deal object.
			edt.setText(changeOwnerData.getParty(partyMode).getIdentityNumber());
			// The stored number needs at least six characters. A hyphen is inserted after the
			// sixth, so 1234567890 is shown as 123456-7890, and submitPartyInput removes it again.
			String pNo = changeOwnerData.getParty(partyMode).getIdentityNumber();
			pNo = pNo.substring(0, 6) + "-" + pNo.substring(6);
			edt.setText(pNo);
			edt.setEnabled(false);
			edt.setFocusable(false);
			EditText edt2 = (EditText) findViewById(R.id.edtPartyPersonalNoBuyer);
			edt2.setVisibility(View.GONE);
		}

		if (partyMode == 1) {
			EditText edt = (EditText) findViewById(R.id.edtPartyPersonalNoBuyer);
			// Show buyer party number entry field.
			edt.setVisibility(View.VISIBLE);
			// DigitsKeyListener limits typed input to the digits 0 to 9.
			edt.setKeyListener(new DigitsKeyListener());
			EditText edtOld = (EditText) findViewById(R.id.edtPartyPersonalNo);
			edtOld.setVisibility(View.GONE);
		}

		EditText edt = (EditText) findViewById(R.id.edtLicExpDate);
		// Not focusable, so a tap opens the date picker instead of the keyboard; a successful
		// buyer check makes it focusable again.
		edt.setFocusable(false);
		edt.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Dialog id 0 maps to the date picker in onCreateDialog.
				showDialog(0);
			}
		});
		// Register button event.
		Button button = (Button) findViewById(R.id.btnPartyCheck);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitPartyInput();

			}
		});

		Button btnAbort = (Button) findViewById(R.id.btnAbort);
		btnAbort.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				abort(changeOwnerData.getConfirmationCode());
			}
		});
	}

	/**
	 * Reads the party's number, reference number and picked date and stores them in
	 * changeOwnerData at index partyMode. It then sends the seller or buyer check and shows
	 * ProgressController under request code 0. Any exception along the way shows ErrorController
	 * with the input-failure message instead.
	 */
	public final void submitPartyInput() {
		try {
			// input fields
			String personalNo;
			String refNo;
			// Month stays zero-based, matching the value from the date picker.
			GregorianCalendar cal = new GregorianCalendar(year, month, day);
			if (partyMode == 0) {
				personalNo = ((EditText) findViewById(R.id.edtPartyPersonalNo)).getText().toString();
			} else {
				personalNo = ((EditText) findViewById(R.id.edtPartyPersonalNoBuyer)).getText().toString();
			}
			// Strips the display hyphen, so 123456-7890 is sent as 1234567890.
			if (personalNo.contains("-")) {
				personalNo = personalNo.replace("-", "");
			}
			refNo = ((EditText) findViewById(R.id.edtPartyRefNo)).getText().toString();
			// Put the values to party data object.
			PartyInputData partyData = new PartyInputData(personalNo, refNo, cal);
			changeOwnerData.setParty(partyData, partyMode);

			BusService service = ServiceManager.getInstance().createRequest(
					partyMode == 0 ? ServiceManager.ServiceType.SERVICE_CHOWNER_CHECK_SELLER
							: ServiceManager.ServiceType.SERVICE_CHOWNER_CHECK_BUYER);

			Bundle bundle = new Bundle();
			bundle.putString("com.pelrero.cis.tps.personalNumber", personalNo);
			bundle.putString("com.pelrero.cis.tps.referenceNumber", refNo);
			// The date is sent as epoch milliseconds of local midnight on the picked day.
			bundle.putLong("com.pelrero.cis.tps.licExpirationDate", cal.getTimeInMillis());

			service.execute(bundle, new ResponseBundle(service.getServiceId()) {
				@Override
				public void onSuccess(Object result) {
					// For the buyer, the date field becomes focusable and takes focus once the
					// check succeeds.
					if (partyMode != 0) {
						EditText edt = (EditText) findViewById(R.id.edtLicExpDate);
						edt.setFocusableInTouchMode(true);
						edt.setFocusable(true);
						edt.requestFocus();
					}
					// The result is cast to PartyInputData and passed on under the license key.
					PartyInputData pd = (PartyInputData) result;
					Bundle dateBundle = new Bundle();
					dateBundle.putParcelable("license", pd);
					ServiceManager reqManager = ServiceManager.getInstance();
					reqManager.notifyResult(serviceId, dateBundle, true);
					final BusService service = reqManager.getRequest(serviceId);
					if (service != null) {
						service.start();
					}
				}

				@Override
				public void onError(RequestError error) {
					// Failures here carry the input-failure heading, unlike the status check,
					// which sets an empty one.
					error.setHeader(getString(R.string.vServiceOwnership_txtInputFailHeading));
					Bundle failBundle = new Bundle();
					failBundle.putParcelable("com.pelrero.cis.tps.error", error);
					ServiceManager reqManager = ServiceManager.getInstance();
					reqManager.notifyResult(serviceId, failBundle, false);
					final BusService service = reqManager.getRequest(serviceId);
					if (service != null) {
						service.start();
					}
				}
			});

			Intent i = new Intent(getApplicationContext(), ProgressController.class);
			i.putExtra("serviceId", service.getServiceId());
			startActivityForResult(i, 0);
		} catch (Exception e) {
			RequestError error = new RequestError(getString(R.string.vServiceOwnership_txtInputFailMsg));
			error.setHeader(getString(R.string.vServiceOwnership_txtInputFailHeading));
			// The error screen is started without a request code, so this screen stays underneath
			// it.
			Intent i = new Intent(getApplicationContext(), ErrorController.class);
			i.putExtra("com.pelrero.cis.tps.error", error);
			startActivity(i);
		}
	}

	/**
	 * Stores the chosen date in the fields used by the next submit and shows it.
	 */
	public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int y, int m, int dayOfMonth) {
			year = y;
			month = m;
			day = dayOfMonth;
			updateDateDisplay();
		}
	};

	public final void updateDateDisplay() {
		EditText edt = (EditText) findViewById(R.id.edtLicExpDate);
		// Adds one to the zero-based month, so month 0 and day 5 are shown with -01-05 after the
		// year.
		edt.setText(String.format("%d-%02d-%02d", year, month + 1, day));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle bundle = null;
		Intent i = null;
		switch (requestCode) {
		case 0:
			// Next step, input confirmation.
			if (resultCode == RESULT_CANCELED) {
				// By default the phone error screen opens; with result data, ErrorIntents builds
				// the intent from it and the data's extras are copied over.
				i = new Intent(getApplicationContext(), ErrorPhoneController.class);
				if (data != null) {
					i = ErrorIntents.buildErrorIntent(data);
					i.putExtras(data.getExtras());
				}
				startActivity(i);
			} else if (resultCode == RESULT_OK) {
				bundle = new Bundle();
				// who tells the confirmation screen whether the seller or buyer text applies.
				bundle.putInt("who", partyMode);
				i = new Intent(getApplicationContext(), ServiceOwnershipInputConfirmationController.class);
				i.putExtras(bundle);
				startActivityForResult(i, 1);
			}
			break;
		case 1:
			// User has read party data.
			if (partyMode == 0) {
				bundle = new Bundle();
				bundle.putInt("mode", 1);
				bundle.putParcelable("com.pelrero.cis.tps.chownConfirmation", changeOwnerData);
				// The seller step launches a fresh instance of this activity in buyer mode with
				// the same data object.
				i = new Intent(TPSApplication.getContext(), ServiceOwnershipPartyInfoController.class);
				i.putExtras(bundle);
				startActivity(i);
			} else if (partyMode == 1) {
				bundle = new Bundle();
				bundle.putParcelable("com.pelrero.cis.tps.chownConfirmation", changeOwnerData);
				// The reference from the status check decides the next screen: AVST opens the
				// warning screen in mode 0, ITRAFIK in mode 1, and any other value the
				// confirmation screen.
				if (changeOwnerData.getReference().equals("AVST")) {
					i = new Intent(TPSApplication.getContext(), ServiceOwnershipWarnStateController.class);
					bundle.putInt("mode", 0);
				} else if (changeOwnerData.getReference().equals("ITRAFIK")) {
					i = new Intent(TPSApplication.getContext(), ServiceOwnershipWarnStateController.class);
					bundle.putInt("mode", 1);
				} else {
					i = new Intent(TPSApplication.getContext(), ServiceOwnershipConfirmationController.class);
				}
				i.putExtras(bundle);
				startActivity(i);

			}
			break;
		// 4000 and 4001 are not started here. An OK on 4000 leads to the phone-call confirmation
		// screen with the same extras and a cancel aborts; any 4001 result aborts.
		case 4000:
			if (resultCode == RESULT_CANCELED) {
				abort(changeOwnerData.getConfirmationCode());
			} else if (resultCode == RESULT_OK) {
				try {
					i = new Intent(TPSApplication.getContext(), PhoneCallConfirmationController.class);
					if (data != null) {
						i.putExtras(data.getExtras());
					}
					startActivityForResult(i, 4001);
				} catch (ActivityNotFoundException anfe) {

				}
			}
			break;
		case 4001:
			abort(changeOwnerData.getConfirmationCode());
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		// Which party will we process?
		if (bundle != null) {
			// A missing mode key reads as 0 (seller). Values other than 0 or 1 end creation with
			// an exception, as does a missing data object. Without any extras, both checks are
			// skipped and changeOwnerData stays null.
			partyMode = bundle.getInt("mode");
			if (partyMode != 0 && partyMode != 1) {
				throw new IllegalArgumentException("Bad mode for party input!");
			}
			changeOwnerData = (ChangeOwnerConfirmationData) bundle
					.getParcelable("com.pelrero.cis.tps.chownConfirmation");
			if (changeOwnerData == null) {
				throw new IllegalArgumentException("No context info supplied.");
			}
		}

		// The date starts as today, both for the picker's initial value and for a submit made
		// without picking.
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		// setupViews runs only after the mode and data are read, because it uses both.
		setContentView(R.layout.service_ownership_party_info);

		setupViews();
	}

	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
		case 0:
			// Managed dialogs are built once per id and then reused, so later openings keep the
			// picker's own last state.
			return new DatePickerDialog(this, dateSetListener, year, month, day);
		}
		// Any other id yields no dialog.
		return null;
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
