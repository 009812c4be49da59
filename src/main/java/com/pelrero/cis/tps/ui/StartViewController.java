package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.TPSApplication;
import com.pelrero.cis.tps.networking.RequestError;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import unnamed.BusService;
import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.ResponseBundle;
import unnamed.ServiceManager;
import unnamed.TextFormatter;
import unnamed.VehicleVerificationHandler;

/**
 * The start screen. On the first run the assets are copied to internal storage
 * and the about page is shown; otherwise the news and the static service
 * information are fetched from the Portal.
 */
public class StartViewController extends Activity {

	public static final Logger log = Logger.forClass(VehicleVerificationHandler.class);

	// Whether onStart has already run for this screen.
	public boolean started = false;
	
	/**
	 * Stores the asset in text format onto a file for later usage by the app.
	 * @param inName the file name of the asset to copy.
	 */
	public final void copyAssetToFile(String inName) {
	    // Reads the asset as text and writes it to a private internal file with the same name,
	    // replacing any earlier copy. Any exception is caught here, so the caller gets no signal
	    // when a copy does not happen.
	    try {
			AssetManager am = TPSApplication.getInstance().getAssets();
			InputStream inputStream = am.open(inName);
			
	        StringBuilder sb = new StringBuilder();
	        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
	        String str = "";
	        // readLine() drops the line endings; they are put back between the lines, so an asset
	        // holding "a\nb" is stored as "a\nb".
	        String separator = "";
	        while((str = br.readLine()) != null){
	            sb.append(separator).append(str);
	            separator = "\n";
	        }
	        inputStream.close();
	        
	        // Copy the asset to internal storage
			FileOutputStream fos = TPSApplication.getInstance().openFileOutput(inName, Context.MODE_PRIVATE);
			// Always *overwrite* the file upon each run
			fos.write(sb.toString().getBytes());
			fos.close();

	    } catch (Exception e){};
	}
	
	
	// Tells whether this is the first run or not; the flag is stored on the first call.
    public final boolean isFirstRun() {
        // Only the presence of the key matters, not its stored value. The first call finds it
        // missing, stores it and returns true. Every later call returns false. commit() writes the
        // flag before returning.
        SharedPreferences appPreferences = getSharedPreferences(getResources().getText(R.string.app_preferences).toString(), MODE_PRIVATE);
        Boolean firstRun = appPreferences.contains("flgFirstRun");
        if (firstRun == false) {
            appPreferences.edit().putBoolean("flgFirstRun", false).commit();
        }
        // Now we are sure that we know if this is the first or not...
        return !firstRun;
    }
	
	// Shows the newsflash.
	//
	public final void showNews(String news) {
		// A null news text hides the whole news frame. Any other text shows the frame, with the
		// text passed through TextFormatter.format using 63.
		LinearLayout cell = (LinearLayout) findViewById(R.id.loutNewsFrame);
		if (news != null) {
			cell.setVisibility(View.VISIBLE);
			TextView tf = (TextView) findViewById(R.id.txtNewsfeed);
			tf.setText(TextFormatter.format(news,63));
		}
		else {
			cell.setVisibility(View.GONE);
		}
	}
	
	// Fetches the current news ticker text from the Portal
	public final void fetchNews() {
		// Setup the service request data
		final BusService request = ServiceManager.getInstance().createRequest(ServiceManager.ServiceType.SERVICE_GET_NEWS);
		// Both callbacks report under this request's service id and then start whatever request
		// ServiceManager holds for that id, if there is one.
		ResponseBundle responseBundle = new ResponseBundle(request.getServiceId()) {
			@Override
			public void onFailure(RequestError error) {
				error.setHeader(getResources().getText(R.string.vServiceOwnership_txtStatusHeading).toString());
				
				Bundle bundle = new Bundle();
				bundle.putParcelable("com.pelrero.cis.tps.error", error);
				ServiceManager serviceManager = ServiceManager.getInstance();
				serviceManager.notifyResult(serviceId, bundle, false);
				
				BusService requestInProgress = serviceManager.getRequest(serviceId);
				if (requestInProgress != null) {
					requestInProgress.start();
				}
			}
			@Override
			public void onSuccess(Object response) {
				String news = (String) response;
				
				Bundle bundle = new Bundle();
				// onActivityResult (request code 0) reads the news back under this same "news"
				// key.
				bundle.putString("news", news);
				ServiceManager serviceManager = ServiceManager.getInstance();
				serviceManager.notifyResult(serviceId, bundle, true);
				
				BusService requestInProgress = serviceManager.getRequest(serviceId);
				if (requestInProgress != null) {
					requestInProgress.start();
				}
			}
		};
		// The request is started before the progress screen opens. The progress screen gets this
		// request's service id.
		request.execute(new Bundle(), responseBundle);
	    
	    // Start the progress screen
	    Intent intent = new Intent(getApplicationContext(), ProgressController.class);
	    intent.putExtra("serviceId", request.getServiceId());
	    intent.putExtra("isStart", true);
	    startActivityForResult(intent, 0);
	}	

	// Fetches the static service information from the Portal
	public final void fetchStatInfo() {
		// Setup the service request data
		final BusService request = ServiceManager.getInstance().createRequest(ServiceManager.ServiceType.SERVICE_GET_STAT_INFO);
		ResponseBundle responseBundle = new ResponseBundle(request.getServiceId()) {
			@Override
			public void onFailure(RequestError error) {
				error.setHeader("INFO");
				// Every failure here is reported as ERR_UNKNOWN with the "INFO" header, whatever
				// the original type was.
				error.setErrorType(RequestError.ErrorType.ERR_UNKNOWN);
				// Choose the error screen depending on the kind of failure
			    Intent intent;
				final Context context = getApplicationContext();
				// A 503 code or the no-response message opens ErrorController; any other failure
				// opens ErrorPhoneController. When the code is not 503, getErrorMessage() is
				// dereferenced, so it must not be null.
				if (error.getErrorCode() == 503 ||
					error.getErrorMessage().equals(context.getString(R.string.errServerNoResponse))) {
					intent = new Intent(context, ErrorController.class);
				}
				else {
					intent = new Intent(context, ErrorPhoneController.class);
				}
			    intent.putExtra("com.pelrero.cis.tps.error", error);
			    // onActivityResult has no case for 4000, so nothing happens when this error screen
			    // returns.
			    startActivityForResult(intent, 4000);
			    
				Bundle bundle = new Bundle();
				bundle.putParcelable("com.pelrero.cis.tps.error", error);
				ServiceManager serviceManager = ServiceManager.getInstance();
				serviceManager.notifyResult(serviceId, bundle, false);
				
				BusService requestInProgress = serviceManager.getRequest(serviceId);
				if (requestInProgress != null) {
					requestInProgress.start();
				}
			}
			@Override
			public void onSuccess(Object response) {
				Bundle bundle = new Bundle();
				ServiceManager serviceManager = ServiceManager.getInstance();
				// On success an empty bundle is reported; the response object is not read here.
				serviceManager.notifyResult(serviceId, bundle, true);
				
				BusService requestInProgress = serviceManager.getRequest(serviceId);
				if (requestInProgress != null) {
					requestInProgress.start();
				}
			}
		};
		request.execute(new Bundle(), responseBundle);
	    
	    // Start the progress screen
	    Intent intent = new Intent(getApplicationContext(), ProgressController.class);
	    intent.putExtra("serviceId", request.getServiceId());
	    intent.putExtra("isStart", true);
	    // Request code 3 also has no case in onActivityResult.
	    startActivityForResult(intent, 3);
	}	

	
	// Connect the button with the needed event handler
	public final void setupButtons() {
        // The Home button handler!
        Button btnHome = (Button) findViewById(R.id.btnMoveToHome);
        btnHome.setOnClickListener(new View.OnClickListener() {
        	/**
        	 * Opens the home screen.
        	 */
        	public void onClick(View v) {
        		Intent intent = new Intent(getApplicationContext(), HomeViewController.class);
        		startActivity(intent);
        	}
        });
        

        // The search button handler!
        Button btnSearch = (Button) findViewById(R.id.btnMoveToSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
        	/**
        	 * Opens the search screen.
        	 */
        	public void onClick(View v) {
        		Intent intent;
        		intent = new Intent(getApplicationContext(),ServiceSearchController.class);
        		startActivity(intent);
        	}
        });


		// Inside the listener `this` is the listener itself, so the activity is captured here for
		// the Intent.
		final Activity activity = this;
		final ImageButton btnInfo = (ImageButton) findViewById(R.id.btnInfo);
		btnInfo.setVisibility(View.VISIBLE);
        btnInfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intfo = new Intent(activity, AppAboutController.class);
		    	intfo.putExtra("firstRun", false);
		        startActivityForResult(intfo, 1);
			}
        });

	}


	@Override
	public void onActivityResult(int requestCode, int returnCode, Intent data) {
		// 0 is the news progress screen, 1 the about page, and 2 BackHomeInfoController. Any other
		// code, such as 3 or 4000, is ignored.
		switch(requestCode) {
			case 0:
				// Request comes from fetchNews().
				if (data != null) {
					Bundle bundle = data.getExtras();
					// An empty bundle leaves the news frame as it is. A bundle without "news"
					// gives null, which hides the frame.
					if (bundle != null && !bundle.isEmpty()) {
			            showNews(bundle.getString("news"));
					}
				}
	            break;
			case 1:
				// Request comes from the About Page.
				if (returnCode == RESULT_OK) {
			    	// RESULT_OK from the about page goes through BackHomeInfoController (code 2)
			    	// before news is fetched. RESULT_CANCELED fetches news directly. Any other
			    	// result does nothing.
			    	Intent intent = new Intent(this, BackHomeInfoController.class);
			        startActivityForResult(intent, 2);
				}
				else if (returnCode == RESULT_CANCELED) {
					if (NetworkUtils.isOnline()) {
						// Update the Portal information ticker.
						fetchNews();
					}
				}
				
				break;
			case 2:
				// Request comes from BackHomeInfoController.
				if (NetworkUtils.isOnline()) {
					// Update the Portal information ticker.
					fetchNews();
				}
				
				break;
		}
	}

	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This runs before super.onCreate().
		TPSApplication.initialize();

		super.onCreate(savedInstanceState);
	    setContentView(R.layout.start);
	    setupButtons();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu_opt_start, menu);
	    return true;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    // Handle item selection
	    case R.id.mitAboutApp:
	    	Intent intfo = new Intent(this, AppAboutController.class);
	    	intfo.putExtra("firstRun", false);
	        startActivityForResult(intfo, 1);
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
    }
	
	@Override
	public void onPause() {
		super.onPause();
	}

	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
        // onStart runs every time the screen becomes visible again, for example after the about
        // page or another screen. Only the first onStart of this screen copies, fetches and opens
        // the about page; later ones do nothing.
        if (started) {
            return;
        }
        started = true;
        if (isFirstRun()) {

        	// Fetch the assets...
            if (!FileUtils.fileExists("vAbout")) {
            	copyAssetToFile("520");
                copyAssetToFile("521");
                copyAssetToFile("522");
                copyAssetToFile("OwnerInfoSmsText");
                copyAssetToFile("vCongestionTaxInfo1TxtBod");
                copyAssetToFile("vCongestionTaxInfo2TxtBody");
                copyAssetToFile("vServiceOnoffDetailsTxtBodyAv");
                copyAssetToFile("vServiceOnoffDetailsTxtBodyPa");
                copyAssetToFile("vServiceOwnership");
                copyAssetToFile("vServiceOwnershipTxtExplain");
                copyAssetToFile("vAbout");
                copyAssetToFile("date");
            }
            
            // Fetch the static service information from the Portal.
            fetchStatInfo();
            // Blocks the main thread for 200 ms between starting the static-info request and
            // opening the about page.
            SystemClock.sleep(200);
            
	    	Intent intfo = new Intent(this, AppAboutController.class);
	    	// firstRun true is passed only from here. The menu item and the info button always
	    	// pass false.
	    	intfo.putExtra("firstRun", true);
	        startActivityForResult(intfo, 1);
        }
		else {
			// When offline on a later run, nothing is fetched and the news frame keeps its current
			// state.
			if (NetworkUtils.isOnline()) {
				// Fetch: (1) news for the newsfeed and (2) static service info.
				fetchNews();
				fetchStatInfo();
			}
		}
	}
	
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
}
