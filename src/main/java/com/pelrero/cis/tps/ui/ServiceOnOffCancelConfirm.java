/*
 * Asks whether the user really wants to abandon switching the vehicle on or off, reusing the phone
 * call confirmation layout. Only the header depends on the "mode" extra. OK returns RESULT_OK,
 * while cancel and back return RESULT_CANCELED. ServiceOnoffStartController opens this screen with
 * request code 5. There, OK goes to the vehicle screen and cancel reopens the accept popup.
 */
package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

import unnamed.Logger;

public class ServiceOnOffCancelConfirm extends Activity {

	public static final Logger LOG = Logger.forClass(PhoneCallConfirmationController.class);

	// 1 = "on", 0 = "off"
	public int mode;

	@Override
	public void onBackPressed() {
		// Does not call super, so the result set here is the one delivered when the activity
		// finishes.
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_call_confirmation_controller);

		Bundle b = getIntent().getExtras();
		// Requires extras that carry a "mode" string, and any value other than "on" selects the
		// switch-off header.
		mode = b.getString("mode").equalsIgnoreCase("on") ? 1 : 0;

		TextView tmp= (TextView) findViewById(R.id.txtHeader);
        if (mode == 1)
			tmp.setText(this.getResources().getString(R.string.vVehicleOnoffDlg_txtHeaderOn));
		else
			tmp.setText(this.getResources().getString(R.string.vVehicleOnoffDlg_txtHeaderOff));

        ((Button)findViewById(R.id.btnOk)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                ServiceOnOffCancelConfirm.this.finish();
            }
        });

        ((Button)findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setResult(Activity.RESULT_CANCELED);
				ServiceOnOffCancelConfirm.this.finish();
            }
        });
    }
}
