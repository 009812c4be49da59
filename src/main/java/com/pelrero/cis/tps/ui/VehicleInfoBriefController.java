/*
 * Activity that shows a short summary of the vehicle held in the session. onCreate reads the
 * optional caller extra, loads the layout, takes the vehicle model from SessionManager and then
 * fills the views; any exception while filling them closes the screen. Each optional field is
 * shown only when its text is non-empty, otherwise its row and usually its separator are hidden.
 * The OK button opens the vehicle list screen and passes the caller along, and the back button
 * resets the session.
 */
package com.pelrero.cis.tps.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

import unnamed.BaseInfoController;
import unnamed.DateUtils;
import unnamed.FormatUtils;
import unnamed.Inspection;
import unnamed.Logger;
import unnamed.ServiceSubscription;
import unnamed.SessionManager;
import unnamed.TaxFeeInfo;
import unnamed.VehicleInfo;
import unnamed.VehicleInfoModel;

/**
 * Shows a brief summary of the vehicle information.
 * 
 */
public class VehicleInfoBriefController extends BaseInfoController implements View.OnClickListener {

	public static final Logger log = Logger.forClass(VehicleInfoBriefController.class);
	/**
	 * Set in onCreate before setupViews runs; setupViews dereferences it and its parts without
	 * null checks, so a missing model ends up in the catch in onCreate.
	 */
	public VehicleInfoModel vehicleData = null;
	/**
	 * Taken from the "CALLER" extra and forwarded to the list screen; stays null when the starting
	 * intent has no extras.
	 */
	public String caller = null;
	
	
	@Override
	public void setupViews(){
		// First, run the parent's setup
		super.setupViews();
		
		// Then, customize the activity according to the custom requirements!
		VehicleInfo vi = vehicleData.getIdentity();
		ServiceSubscription ss = vehicleData.getTraffic();
		Inspection inspection = vehicleData.getInspection();
		TaxFeeInfo taxInfo = vehicleData.getTaxFees();
		
		Resources res = getResources();
		// Customize the top title
		TextView txtTop = (TextView) findViewById(R.id.txtSectionTitle);
		txtTop.setText(res.getString(R.string.vServiceDashboard_iVehicleInfo));
		TextView txtVField = (TextView) findViewById(R.id.txtVehicleRegno);
		// The registration title is split after its third character, so "ABC123" is shown as "ABC
		// 123"; a title shorter than three characters throws, which onCreate catches by finishing.
		txtVField.setText(vi.getTitle().substring(0,3)+" "+vi.getTitle().substring(3));

		// The button data
		Button btn = (Button) findViewById(R.id.btnCarInfoOk);
		btn.setOnClickListener(this);

		Button btn1 = (Button) findViewById(R.id.btnCarInfoOk);
		btn1.setOnClickListener(this);
		
		// Now, update the list of informational names...
		// Personalized Nameplate - may be empty title.
		TextView tv = (TextView) findViewById(R.id.txtPersonilizedNamePlate);
		// nullToEmpty makes a null subtitle and an empty one take the same path, so either hides
		// row 1 and its separator.
		String desc = FormatUtils.nullToEmpty(vi.getSubtitle());
		if (desc.length() > 0)
			tv.setText(desc);
		else {
			findViewById(R.id.ItemLayout_1).setVisibility(View.GONE);
			findViewById(R.id.CarInfoShort_sep1).setVisibility(View.GONE);
		}
		// Model - may be empty title.
		tv = (TextView) findViewById(R.id.txtVehicleModel);
		desc = FormatUtils.nullToEmpty(vi.getModel());
		if (desc.length() > 0)
			tv.setText(desc);
		else {
			findViewById(R.id.ItemLayout_2).setVisibility(View.GONE);
			findViewById(R.id.CarInfoShort_sep2).setVisibility(View.GONE);
		}
		// Vehicle color description - may be empty title.
		tv = (TextView) findViewById(R.id.txtVehicleColor);
		desc = FormatUtils.nullToEmpty(vi.getBodyType());
		if (desc.length() > 0)
			tv.setText(desc);
		else {
			findViewById(R.id.ItemLayout_3).setVisibility(View.GONE);
			findViewById(R.id.CarInfoShort_sep3).setVisibility(View.GONE);
		}
		// Vehicle status - may be empty title.
		tv = (TextView) findViewById(R.id.txtStatusDate);
		// An empty status text hides the row; the text comes from the subscription and the app
		// resources.
		desc = ss.statusText(getResources());
		if (desc.length() > 0)
			tv.setText(desc);
		else {
			findViewById(R.id.ItemLayout_4).setVisibility(View.GONE);
			findViewById(R.id.CarInfoShort_sep4).setVisibility(View.GONE);
		}
		
		// Inspection term - may be empty title.
		tv = (TextView) findViewById(R.id.txtInspectionTerm);
		desc = inspection.getInspectionTerm();
		if (desc.length() > 0)
			tv.setText(desc);
		else {
			findViewById(R.id.ItemLayout_5).setVisibility(View.GONE);
			findViewById(R.id.CarInfoShort_sep5).setVisibility(View.GONE);
		}
		// Vehicle ban - may be empty title.
		tv = (TextView) findViewById(R.id.txtDrivingBan);
		desc = DateUtils.formatIsoDate(inspection.getDrivingBan());
		if (desc.length() > 0)
			tv.setText(desc);
		else {
			findViewById(R.id.ItemLayout_6).setVisibility(View.GONE);
			findViewById(R.id.CarInfoShort_sep6).setVisibility(View.GONE);
		}
		
		// Use ban codes
		tv = (TextView) findViewById(R.id.txtUseBans);
		desc = taxInfo.describeUseStatus(getResources());
		if (desc.length() > 0)
			tv.setText(desc);
		else {
			findViewById(R.id.ItemLayout_7).setVisibility(View.GONE);
			findViewById(R.id.CarInfoShort_sep7).setVisibility(View.GONE);
		}
		
		// Disclosures
		tv = (TextView) findViewById(R.id.txtDisclosures);
		desc = ss.getDescription();
		if (desc.length() > 0)
			tv.setText(desc);
		else {
			findViewById(R.id.ItemLayout_8).setVisibility(View.GONE);
			findViewById(R.id.CarInfoShort_sep8).setVisibility(View.GONE);
		}
		
		// Specials
		tv = (TextView) findViewById(R.id.txtSarskilda);
		desc = ss.getNote();
		// This is the only field here checked for null directly; when empty only the item row is
		// hidden, as it has no separator to hide.
		if (desc != null && desc.length() > 0)
			tv.setText(desc);
		else {
			// Hide this section...
			findViewById(R.id.ItemLayout_9).setVisibility(View.GONE);
		}
	}

	
	public final void readCallerFromIntent() {
	    Intent callingIntent = getIntent();
	    
	    Bundle bundle = callingIntent.getExtras();
	    // With no extras, or an empty bundle, caller keeps its previous value.
	    if (bundle != null && !bundle.isEmpty()) {
	        caller = bundle.getString("CALLER");
	    }
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The session is reset after the default back handling, so leaving this screen backwards
		// drops the loaded vehicle data.
		SessionManager.getInstance().reset();
	}


	@Override
	public void onClick(View v) {
		// What button has been pushed?
		if (v.getId() == R.id.btnCarInfoOk) {
			Intent listViewIntent = new Intent(getApplicationContext(), VehicleInfoListTopController.class);
			// The extra is added only when a caller was read, so the list screen sees no "CALLER"
			// key otherwise.
			if (caller != null) {
				listViewIntent.putExtra("CALLER",caller);
			}
			startActivity(listViewIntent);
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Check for caller information
		readCallerFromIntent();

		// Load the layout
		setContentView(R.layout.vehicle_info_brief_form);

		// Loaded after setContentView and before setupViews, because setupViews needs both the
		// views and this data.
		vehicleData = SessionManager.getInstance().getVehicleInfo();
		
		// Then, customize the activity according to the custom requirements!
		try {
			// Any exception while filling the views closes the screen instead of showing a
			// half-filled summary.
			setupViews();
		}
		catch (Exception e) {
			finish();
		}
	}

}
