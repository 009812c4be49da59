/*
 * Asks the user to confirm a phone call to the number carried by a RequestError, and opens the
 * dialer on OK. onCreate requires the intent extras to hold the com.pelrero.cis.tps.error
 * parcelable, and shows its phone number in the heading. The OK button gets a listener only when
 * SimCardUtils reports the SIM ready and the number is non-empty; otherwise tapping it does
 * nothing.
 */
package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.networking.RequestError;

import unnamed.FormatUtils;
import unnamed.Logger;
import unnamed.SimCardUtils;

public class PhoneCallConfirmationController extends Activity {
	public static final Logger logger = Logger.forClass(PhoneCallConfirmationController.class);

	public RequestError error = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();
		setContentView(R.layout.phone_call_confirmation_controller);		
		
		error = extras.getParcelable("com.pelrero.cis.tps.error");

		TextView header = (TextView)findViewById(R.id.txtHeader);
		header.setText(getResources().getString(R.string.vPhoneCallConfirmation_txtHeading)+ "\n" +error.getPhoneNumber() + "?");
		
		Button btnOk = (Button)findViewById(R.id.btnOk);
		if(SimCardUtils.isSimReady(this)&&!FormatUtils.isEmpty(error.getPhoneNumber())){
			btnOk.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					try { 
						String phoneNumber = error.getPhoneNumber();
						Intent i = new Intent(Intent.ACTION_DIAL);
						String uri = "tel:" + phoneNumber;
						i.setData(Uri.parse(uri));
						startActivity(i); 
						// RESULT_OK is returned after handing off to the dialer; if no activity
						// can dial, the screen closes with RESULT_CANCELED instead.
						setResult(RESULT_OK);
						finish(); 
					} catch (ActivityNotFoundException ex) { 
						setResult(RESULT_CANCELED);
						finish(); 
					} 				
				}
				
			});	
		}
		
		Button btnCancel = (Button)findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
					// Cancel, like the back key, closes with RESULT_OK; only a missing dialer
					// yields RESULT_CANCELED.
					setResult(RESULT_OK);
					finish();				
			}
			
		});		
	}
	
	@Override
	public void onBackPressed(){
		setResult(RESULT_OK);
		finish();
	}
	
}
