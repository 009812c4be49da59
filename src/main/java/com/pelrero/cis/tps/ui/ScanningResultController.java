/*
 * Shows the vehicle result held in the session on one screen. onCreate reads the model from
 * SessionManager, sets the layout and then calls bindScanResult, which looks views up by id and so
 * must run after setContentView. Each row is filled when its value has text and hidden (set to
 * GONE) when it is empty, so only rows that carry data stay on screen. The OK button closes the
 * activity through onClick.
 */
package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

import unnamed.Inspection;
import unnamed.FormatUtils;
import unnamed.DateUtils;
import unnamed.ServiceSubscription;
import unnamed.SessionManager;
import unnamed.TaxFeeInfo;
import unnamed.VehicleInfo;
import unnamed.VehicleInfoModel;

public class ScanningResultController extends Activity implements View.OnClickListener {

	/**
	 * Set in onCreate from SessionManager before binding; when it is null, bindScanResult leaves
	 * every row as the layout defines it.
	 */
	public VehicleInfoModel scanResult = null;

	/**
	 * Tar fram alla värden fr scanResult och uppdaterar GUI
	 */
	public final void bindScanResult() {

		// The button is wired before the null check so OK can close the screen even when there is
		// no result.
		Button btnOk = (Button) findViewById(R.id.btnCarInfoOk);
		btnOk.setOnClickListener(this);

		// Without a result in the session the screen keeps its empty rows and the OK button.
		if (scanResult == null) return;

		// The four parts are read once and used by the row blocks below; a non-null result is
		// expected to return non-null parts.
		VehicleInfo identity = scanResult.getIdentity();
		ServiceSubscription traffic = scanResult.getTraffic();
		Inspection inspection = scanResult.getInspection();
		TaxFeeInfo taxFees = scanResult.getTaxFees();

		String title = identity.getTitle();
		// The title is split after its third character, e.g. "ABC123" becomes "ABC 123", and the
		// tail text follows it. The title needs at least three characters, or substring throws.
		String headerText = String.format("%s %s",
				title.substring(0, 3) + " " + title.substring(3),
				getString(R.string.vCarIdentified_txtTail));		
		TextView txt = (TextView) findViewById(R.id.txtNewCar);
		txt.setText(headerText);

		// HIDE/SHOW & populate

		if(scanResult != null){

			// nullToEmpty turns null into an empty string, so the length test alone decides
			// whether the row is shown.
			String subtitle = FormatUtils.nullToEmpty(identity.getSubtitle());
			
			if (subtitle != null && subtitle.length() > 0) {
				txt = (TextView) findViewById(R.id.txtPersonilizedNamePlate);
				txt.setText(subtitle);
			} else {
				findViewById(R.id.vCarInfoShort_layout1).setVisibility(View.GONE);
			}

			String model = FormatUtils.nullToEmpty(identity.getModel());
			
			if (model != null && model.length() > 0) {
				txt = (TextView) findViewById(R.id.txtVehicleModel);
				txt.setText(model);
			}
			else{
				findViewById(R.id.vCarInfoShort_layout2).setVisibility(View.GONE);
			}

			String carType = FormatUtils.nullToEmpty(identity.getBodyType());
			if (carType != null && carType.length() > 0) {
				txt = (TextView) findViewById(R.id.txtVehicleColor);
				txt.setText(carType);
			}
			else{
				findViewById(R.id.vCarInfoShort_layout3).setVisibility(View.GONE);
			}

			// This row has no wrapping layout, so its value, label and separator are each hidden
			// when the status text is empty.
			TextView txtStatDate = (TextView) findViewById(R.id.txtStatusDate);
			String text = traffic.statusText(getResources());
			if (text.length() > 0) {
				txtStatDate.setText(text);
			} else {
				txtStatDate.setVisibility(View.GONE);
				findViewById(R.id.CarInfoShort_lbl4).setVisibility(View.GONE);
				findViewById(R.id.CarInfoShort_sep4).setVisibility(View.GONE);
			}

			String insp = inspection.getTerm();
			if (insp != null && insp.length() > 0) {
				txt = (TextView) findViewById(R.id.txtInspectionTerm);
				txt.setText(insp);
			}
			else{
				findViewById(R.id.vCarInfoShort_layout5).setVisibility(View.GONE);
			}

			// The driving-ban date is formatted first; a null or empty result hides the whole row.
			String expstr= DateUtils.formatIsoDate(inspection.getDrivingBanDate());
			if (expstr != null && expstr.length() > 0) {
				txt = (TextView) findViewById(R.id.txtDrivingBan);
				txt.setText(expstr);
			}
			else{
				findViewById(R.id.vCarInfoShort_layout6).setVisibility(View.GONE);
			}

			String ban = FormatUtils.nullToEmpty(taxFees.describeUseStatus(getResources()));			
			if (ban != null && ban.length() > 0) {
				txt = (TextView) findViewById(R.id.txtUseBans);
				// The row stays visible only when the status text equals "ja", ignoring case; any
				// other text hides it just as empty text does.
				if(ban.toLowerCase().equalsIgnoreCase("ja"))
					txt.setText(ban);
				else
					findViewById(R.id.vCarInfoShort_layout7).setVisibility(View.GONE);
			}
			else{
				findViewById(R.id.vCarInfoShort_layout7).setVisibility(View.GONE);
			}

			// The traffic description fills the disclosures row, which is hidden when the
			// description is null or empty.
			String notifs = traffic.getDescription();
			if (notifs != null && notifs.length() > 0) {
				txt = (TextView) findViewById(R.id.txtDisclosures);
				txt.setText(notifs);
			}
			else{
				findViewById(R.id.vCarInfoShort_layout8).setVisibility(View.GONE);
			}

		}
	}

	@Override
	public void onClick(View v) {
		// Only the OK button is registered with this listener, so other ids are ignored.
		final int id = v.getId();

		if (id == R.id.btnCarInfoOk) {			
			finish();			
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		SessionManager sessMan = SessionManager.getInstance();
		// The result is read before the layout is set; bindScanResult then uses both.
		scanResult = sessMan.getVehicleInfo();
		
		setContentView(R.layout.scan_result);
		
		bindScanResult();
	}
}
