/*
 * Shows an HTML message from the "message" extra and asks the user to accept or reject it.
 * Accepting returns RESULT_OK and rejecting returns RESULT_CANCELED, and either way the screen
 * finishes. onCreate inflates the layout before setupViews runs, because setupViews looks its
 * views up by id. ServiceOnoffStartController opens this screen with request code 2. There, a
 * reject leads to the vehicle screen and an accept leads to the accept popup.
 */
package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

import unnamed.BaseController;

public class ServiceOnObstaclesController extends BaseController {

    public static final String TAG = ServiceOnoffStartController.class.getSimpleName();

    @Override
    public void setupViews() {

		// Without extras the message view keeps its layout text. With a bundle, Html.fromHtml
		// turns tags in the message into styled text.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			String message = b.getString("message");
			TextView tmp = (TextView) findViewById(R.id.txtMessage);
			tmp.setText(Html.fromHtml(message));
		}

        ((Button) findViewById(R.id.btnOnAccept)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        ((Button) findViewById(R.id.btnOnReject)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        ((TextView) findViewById(R.id.txtSectionTitle)).setText(R.string.vVehicleOn_subHeader);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 0 and 1 are handled, and other codes are ignored. Under code 0, a
        // cancelled child closes this screen and an OK clicks the btnOnoffContinue button. Under
        // code 1, only an OK result closes this screen.
        switch (requestCode) {
            case 0: {
                if (resultCode == RESULT_CANCELED) {
                    finish();
                } else if (resultCode == RESULT_OK) {
                    ((Button) findViewById(R.id.btnOnoffContinue)).performClick();
                }
            }
            break;

            case 1: {
                if (resultCode == RESULT_CANCELED) {
                    // does nothing
                } else if (resultCode == RESULT_OK) {
                    finish();
                }
            }
            break;
        }
    }


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_on_obstacles);
        setupViews();
    }
}
