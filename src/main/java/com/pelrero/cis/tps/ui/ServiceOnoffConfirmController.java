/*
 * Last screen of the switch-on or switch-off flow. onCreate reads the mode, an HTML message and
 * the plate from the extras. setupViews then shows the header and section title for that mode and
 * wires the confirm button to open the vehicle through showVehicle. Back is swallowed, so the
 * confirm button is the only way on.
 */
package com.pelrero.cis.tps.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

import unnamed.BaseController;

public class ServiceOnoffConfirmController extends BaseController {
	// 1 = "on", 0 = "off"
	public int mode = 1;
    /**
     * Stays null without extras. ServiceOnoffStartController always sends a message and uses an
     * empty string when the service result has no registration number.
     */
    public String message = null;
    public String regNo = "";

    @Override
    public void setupViews() {
        super.setupViews();
        TextView txtOnoffConfirmationHeader = (TextView)findViewById(R.id.txtOnoffConfirmationHeader);
        TextView txtMessage = (TextView)findViewById(R.id.txtOnoffConfirmationTip);
        // Rendered as HTML, so any tags in the message show as formatting.
        txtMessage.setText(Html.fromHtml(message));
        TextView txtSectionTitle = (TextView)findViewById(R.id.txtSectionTitle);
        if(mode == 1) {
            txtOnoffConfirmationHeader.setText(R.string.vVehicleOnConfirm_txtHeader);
            txtSectionTitle.setText(R.string.vVehicleOn_subHeader);
        } else {
            txtOnoffConfirmationHeader.setText(R.string.vVehicleOffConfirm_txtHeader);
            txtSectionTitle.setText(R.string.vVehicleOff_subHeader);
        }
        ((Button)findViewById(R.id.btnOnoffConfirm)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVehicle(regNo);
            }

        });
    }
    
    /**
     * Does not call super, so the back key leaves the activity open.
     */
    @Override
    public void onBackPressed() {
    	// Cannot go back from here.
    	return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_onoff_confirm);
		Bundle b = getIntent().getExtras();
        if(b != null) {
			// Unlike the other fields, mode becomes 0 for any string other than "on".
			mode = b.getString("mode").equalsIgnoreCase("on") ? 1 : 0;
			message = b.getString("message");
            regNo = b.getString("com.pelrero.cis.tps.regno");
		}
        setupViews();
    }
}
