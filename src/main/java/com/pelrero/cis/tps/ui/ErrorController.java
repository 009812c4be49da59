/*
 * Shows an error passed in as a RequestError parcel under the com.pelrero.cis.tps.error extra,
 * with its header and display text, and closes on the button. Without extras or an error object
 * the views keep their layout content. A 408 code gets the timeout message instead, and only in
 * that case can logoutRequired trigger a logout.
 */
package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.TPSApplication;
import com.pelrero.cis.tps.networking.RequestError;

import unnamed.Logger;

public class ErrorController extends Activity {

    public static final Logger log 
    	= Logger.forClass(ErrorController.class);

    // lifecycle ------------------------------------------------------------------------------------------------------
    @Override
    public void onCreate( Bundle savedInstanceState ) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.error_form);

    	TextView headerView = (TextView) findViewById(R.id.txtErrorHeader);
        TextView textView = (TextView) findViewById(R.id.txtErrorReport);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
          // initialize the view with the error object
          RequestError error = (RequestError) bundle.getParcelable("com.pelrero.cis.tps.error");
          if (error != null) {
              if(error.getErrorCode() == 408){ // request timeout
                  error.setMessage(TPSApplication.getAppContext().getString(R.string.error_http_408));
                  // Resetting the type to ERR_UNKNOWN makes getDisplayText return this message
                  // rather than a generic parsing or HTTP text.
                  error.setErrorType(RequestError.ErrorType.ERR_UNKNOWN);
                  if(error.logoutRequired) {
                      TPSApplication.logout();
                  }
              }
              headerView.setText(error.getHeader());
              textView.setText(Html.fromHtml(error.getDisplayText(getResources())));
          }
        }

        Button clickButton = (Button) findViewById(R.id.btnErr);
        clickButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Empty, so the back key leaves the screen open and only the button closes it.
     */
    @Override
    public void onBackPressed() {

    }
}
