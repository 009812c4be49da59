package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

/**
 * Presents the errorReport from the search service.
 * 
 */
public class ServiceSearchErrorController extends Activity {
	
	/**
	 * Shows the "RequestError" string extra in the report view. If there are no extras, or the
	 * string is missing or empty, the layout's own text stays.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.service_searching_failure);
	    
	    // Show the error report passed by the caller, if any
	    Intent callingIntent = getIntent();
	    
	    Bundle bundle = callingIntent.getExtras();
	    if (bundle != null) {
	    	String errorReport = bundle.getString("RequestError");
	    	if (errorReport != null && errorReport.length() > 0) {
	        	TextView txtReport = (TextView) findViewById(R.id.txtSearchingErrorReport);
	        	txtReport.setText(errorReport);
	    	}
	    }
	    
	    // The Ok button closes this screen
	    Button btnSearching2 = (Button) findViewById(R.id.btnSearchErr);
	    btnSearching2.setOnClickListener(new View.OnClickListener() {
	    	@Override
			public void onClick(View v) {
	    		// The back key is ignored on this screen, so this button is how the user returns
	    		// to the caller.
	    		finish();
			}
	    	});
	}
	
	// Ignore the back button
	@Override
	public void onBackPressed() {
	}
	
}
