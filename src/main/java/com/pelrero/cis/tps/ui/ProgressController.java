/*
 * Shows a progress screen while the service identified by serviceId runs in the ServiceManager,
 * then closes with its outcome. serviceId and isStart come from the intent extras, with serviceId
 * set to -1 when there are none. The activity registers as an observer in onResume and unregisters
 * in onPause, so it listens only while in the foreground. Either a notification in update or an
 * immediate answer from addObserver leads to finishWithResult, which hands the result bundle back
 * to the caller.
 */
package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

import java.util.Observable;
import java.util.Observer;

import unnamed.Logger;
import unnamed.ServiceManager;

public class ProgressController extends Activity implements Observer {
   public static final Logger logger = Logger.forClass(ProgressController.class);
	public int serviceId;
	/**
	 * Read only in onCreate: when true, hideActionTip hides the txtActionTip view.
	 */
	public Boolean isStart = false;
	public void hideActionTip() {
		if(isStart) {
			TextView txtActionTip = (TextView)findViewById(R.id.txtActionTip);
			txtActionTip.setVisibility(View.GONE);
		}
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		if (extras != null && !extras.isEmpty()) {
			this.serviceId = extras.getInt("serviceId");
			this.isStart = extras.getBoolean("isStart");

        }
		else
		{
			this.serviceId = -1;
		}
		setContentView(R.layout.progress);
		hideActionTip();
		
    }

    @Override 
    public void onStart() {
    	super.onStart();
    }
    
    @Override 
    public void onPause() {
    	super.onPause();
		
    	ServiceManager serviceManager = ServiceManager.getInstance();
		serviceManager.removeObserver(this.serviceId, this);
    }

    @Override 
    public void onRestart() {
    	super.onRestart();
    	
    }

    @Override 
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);
		this.serviceId = savedInstanceState.getInt("serviceId");

    }
    
    /**
     * The back key is ignored, so the screen closes only through finishWithResult.
     */
    @Override 
    public void onBackPressed()
    {
    }

    @Override 
    public void onResume() {
    	super.onResume();
    	
		ServiceManager serviceManager = ServiceManager.getInstance();
		// When addObserver returns false, the activity does not wait for update; it reads the
		// completion flag and result right away and closes.
		if(!serviceManager.addObserver(this.serviceId, this)) {
			Boolean isComplete = serviceManager.isComplete(this.serviceId);
   			Bundle result = serviceManager.getResult(this.serviceId);
   			this.finishWithResult(isComplete, result);
    	}
   }
    
    public final void finishWithResult(boolean isComplete, Bundle result)
    {
    	// Example: isComplete true gives RESULT_OK; a null result bundle means no intent data is
    	// sent back.
    	int status = isComplete ? RESULT_OK : RESULT_CANCELED;
    	
    	Intent intent = null;
        if(result!= null) {
        	intent = new Intent();
        	intent.putExtras(result);
        }
        setResult(status, intent);
        finish();    	
    }
    
    @Override 
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("serviceId", this.serviceId);
    	
        super.onSaveInstanceState(outState);
    }

    @Override 
    public void onDestroy() {
    	super.onDestroy();
    	
    }

    @Override 
    public void onStop() {
    	super.onStop();
    	
    }
        
	@Override
	public void update(Observable observable, Object data) {
		// The notification data is cast to Boolean and used as the completion flag.
		Boolean isComplete = (Boolean)data;
		ServiceManager serviceManager = ServiceManager.getInstance();
		Bundle result = serviceManager.getResult(this.serviceId);
		this.finishWithResult(isComplete, result);
	}
}
