/*
 * Shows an SMS form for the vehicle stored in the SessionManager and hands the message to an SMS
 * app. onCreate sets the layout and fills the vehicle, ownerInfo and resources fields before
 * calling bindViews, which needs all three. bindViews fills the text views from ownerInfo and
 * wires the send and cancel buttons. Sending builds an ACTION_SENDTO intent addressed to a number
 * from resources, with the vehicle identity's title as the body.
 */
package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrero.cis.tps.R;

import unnamed.SessionManager;
import unnamed.TextResources;
import unnamed.VehicleInfo;
import unnamed.VehicleInfoModel;

public class OwnerInfoController extends Activity {

	public VehicleInfoModel vehicle = null;
	/**
	 * Holds the vehicle's identity rather than a separate owner record; its title and display name
	 * fill the txtNewCar line, e.g. "A" and "B" give "A B".
	 */
	public VehicleInfo ownerInfo = null;
	public Resources resources = null;

	public final void bindViews() {
		TextView txtSmsInfo = (TextView)findViewById(R.id.txtSmsInfo);
		txtSmsInfo.setText(Html.fromHtml(TextResources.getText("OwnerInfoSmsText")));
		
		TextView newCar = (TextView)findViewById(R.id.txtNewCar);
		newCar.setText(String.format("%s %s", ownerInfo.getTitle(), ownerInfo.getDisplayName()));
		
		Button btnOwner_SendSms = (Button)findViewById(R.id.btnOwner_SendSms);
		btnOwner_SendSms.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				if (vehicle == null)
					return;
				String destinationAddress = resources.getString(R.string.vInfoOwner_SmsDestination_address);
				String textMessage = vehicle.getIdentity().getTitle();

				
				Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
				smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				smsIntent.setType("text/plain");
				// The smsto: scheme puts the number in the data URI, and the sms_body extra
				// pre-fills the message text.
				smsIntent.setData(Uri.parse("smsto:" + destinationAddress));
				smsIntent.putExtra("sms_body", textMessage);
				
				try {
				 startActivity(smsIntent);
				 finish();
				} 
				catch (Exception e) {
					Toast.makeText(getApplicationContext(), 
							resources.getString(R.string.vInfoOwner_SendSmsExceptionMessage),
							Toast.LENGTH_LONG).show();
					
					// Could not be redirected to an SMS app
				}
				// Runs after both the success path and the toast path, so the form is left in
				// either case.
				onBackPressed();
			}
		});

		Button btnOwner_SendSms_cancel = (Button)findViewById(R.id.btnOwner_SendSms_cancel);
		btnOwner_SendSms_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				onBackPressed();
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView( R.layout.vehicle_owner_sms_form);
		
		resources = getResources();
		vehicle = SessionManager.getInstance().getVehicleInfo();
		ownerInfo = vehicle.getIdentity();
		
		bindViews();
	}
	
}
