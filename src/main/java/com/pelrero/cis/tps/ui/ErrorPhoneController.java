package com.pelrero.cis.tps.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.TPSApplication;
import com.pelrero.cis.tps.networking.RequestError;

import unnamed.BaseActivity;
import unnamed.FormatUtils;
import unnamed.Logger;
import unnamed.SimCardUtils;

/**
 *
 * <b>Description:</b>
 * This class is responsible for taking care of control over a widget which displays an errormessage of an exception that caused an error
 * along with information about an optional phone number.
 *
 * <b>Responsibilities:</b>
 * <ul>
 *   <li>Displaying external and internal errors to the user.</li>
 *   <li>Calling the customer support phone number if the phone is ready to do so.</li>
 * </ul>
 *
 */
public class ErrorPhoneController
    extends BaseActivity
{
    public static final Logger log
            = Logger.forClass(ErrorPhoneController.class);

    // the error object to handle in this controller
    public RequestError error = null;

    @Override
    public void onCreate( Bundle savedInstanceState ) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.error_phone_form);

        TextView headerView = (TextView) findViewById(R.id.txtErrorHeader);
        // Both views are cleared first, so they stay blank when no error arrives.
        headerView.setText("");

        TextView textView = (TextView) findViewById(R.id.txtErrorMessage);
        textView.setText("");

        Bundle bundle = getIntent().getExtras();
        // this special controller must be initialized with an error object
        if (bundle != null) {
            // reset the view with the error object
            error = (RequestError) bundle.getParcelable("com.pelrero.cis.tps.error");
            // A 408 replaces the message with the timeout text. ERR_UNKNOWN makes getDisplayText
            // show that text unchanged.
            if(error != null && error.getErrorCode() == 408){ // request timeout
                error.setMessage(TPSApplication.getAppContext().getString(R.string.error_http_408));
                error.setErrorType(RequestError.ErrorType.ERR_UNKNOWN);
            }

            if (error != null) {

                headerView.setText(error.getHeader());
                String displayText = error.getDisplayText(getResources());
                if ( displayText.trim().equals("") && ( error.getErrorCode() != -1 ) )
                {
                    String errText = String.format(" (%s: %d)",
                      getResources().getString( R.string.vErrPh_ErrNo ).toString(),
                      error.getErrorCode()
                      );
                  displayText += errText;
                }
                // The display text is rendered as HTML, so any tags in it are interpreted.
                textView.setText( Html.fromHtml(displayText) );
            }
        }

        Button cancel = (Button) findViewById(R.id.btnOk);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        Button callButton = (Button) findViewById(R.id.btnCall);

        // The call action is wired only when a SIM is ready and the error carries a phone number.
        // Otherwise the button is disabled.
        if ( ( SimCardUtils.isSimReady( this ) ) && ( error != null )
                && ( ! FormatUtils.isEmpty(error.getPhoneNumber()) ) )
        {
              callButton.setOnClickListener(new View.OnClickListener() {
                 public void onClick(View v) {
                   try {
                       Intent i = new Intent( getApplicationContext(), PhoneCallConfirmationController.class );
                       // attach error for the next handler
                       i.putExtra("com.pelrero.cis.tps.error", error);
                       ErrorPhoneController.this.startActivity(i);
                       // This screen closes with RESULT_CANCELED whichever button the user taps.
                       setResult(RESULT_CANCELED);
                       finish();
                   }
                   catch ( ActivityNotFoundException anf) {
                   }
                 }
              } );
      }
      else {
        callButton.setEnabled(false);

        // Without a way to call, the call button and the questions text are hidden.
        callButton.setVisibility(View.GONE);
        findViewById(R.id.txtQuestions).setVisibility(View.GONE);
      }

    // Logout runs as soon as the screen is created, before the user dismisses it, for any error
    // that asks for it.
    if(error != null && error.logoutRequired){
        TPSApplication.logout();
    }

  }

  /**
   * Back does nothing, so the buttons are the only way to close this screen.
   */
  @Override
  public void onBackPressed() {}


} // [] class ErrorPhoneController
