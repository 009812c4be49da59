/*
 * Runs the main screen that lists stored vehicles and drives the scan-and-lookup flow. A scan
 * button starts the scanner for request code 0, and the returned contents go to
 * startVehicleLookup. That method runs a search service and opens a progress screen for request
 * code 1, whose result onActivityResult turns into a result screen or an error screen. The service
 * callbacks build and save a vehicle record and report to ServiceManager under the request's
 * service id. updateViewState switches between the empty and list layouts and reloads the list,
 * relying on vehicleStore and adapter being set in onCreate.
 */
package com.pelrero.cis.tps.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.TPSApplication;
import com.pelrero.cis.tps.model.ScanData;
import com.pelrero.cis.tps.model.VehicleStatus;
import com.pelrero.cis.tps.networking.RequestError;

import java.util.List;
import java.util.Vector;

import unnamed.BaseViewController;
import unnamed.DatabaseHelper;
import unnamed.DbSchema;
import unnamed.ErrorIntents;
import unnamed.LuhnCheckDigit;
import unnamed.Logger;
import unnamed.ResponseBundle;
import unnamed.ServiceManager;
import unnamed.BusService;
import unnamed.SessionManager;
import unnamed.VehicleInfoModel;
import unnamed.VehicleRecord;
import unnamed.VehicleRegistry;

/**
 *
 *
 * <b>Description:</b>
 * This class is responsible for taking care of control over a widget which displays the main interactive screen of the TPS application.
 *
 * <b>Responsibilities:</b>
 * <ul>
 *   <li>Capturing the interaction of the user on the GUI.</li>
 *   <li>Taking care of updating widgets and other GUI components.</li>
 * </ul>
 *
 */
public class HomeViewController extends BaseViewController implements View.OnClickListener {

	public static final Logger log = Logger.forClass(HomeViewController.class);

    /**
     * Renders each VehicleRecord as a car_common_item row with a new-item marker, the formatted
     * plate and an owner and status line.
     */
    public class VehicleAdapter
	extends ArrayAdapter<VehicleRecord>
	{

	/**
	 * This is the same Vector given to the ArrayAdapter constructor, which keeps it as its backing
	 * list, so adapter clear and add change it and getView reads current items.
	 */
	public Vector<VehicleRecord> vehicles;

	public VehicleAdapter( Context context, int textViewResourceId, Vector<VehicleRecord> vehicles ) {
		super(context, textViewResourceId, vehicles);
		this.vehicles = vehicles;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {

        int resId = R.layout.car_common_item;

	    View itemView = convertView;

        // Inflates only when there is no recycled view; a reused view keeps its old texts until
        // they are overwritten below.
        if ( itemView == null ) {
            LayoutInflater vi = ( LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemView = vi.inflate( resId, null );

        }
		// A clickable row view would take the touch itself, and the list's item click listener
		// from initViews would not fire.
		itemView.setClickable(false);
		itemView.setEnabled(true);
        VehicleRecord vehicleItem = vehicles.get(position);
        if (vehicleItem != null) {
			ImageView newSign = (ImageView) itemView.findViewById(R.id.imgNewSign);
			// Active records show the new sign, and onItemClick calls setInactive. INVISIBLE keeps
			// the sign's space, so the row layout does not shift.
			if (vehicleItem.isActive()) {
				newSign.setVisibility(View.VISIBLE);
			} else {
				newSign.setVisibility(View.INVISIBLE);
			}
             // Both plate views get the same formatted plate; the null checks skip any view the
             // layout lacks.
             TextView regno = (TextView) itemView.findViewById(R.id.txtRegno);
			 if (regno != null) {
				 regno.setText(vehicleItem.getFormattedPlate());
			 }
			 TextView regplate = (TextView) itemView.findViewById(R.id.txtRegplateNo);
			 if (regplate != null) {
				 regplate.setText(vehicleItem.getFormattedPlate());
			 }
			 TextView brief = (TextView) itemView.findViewById(R.id.txtVehicleBrief);
			 if (brief != null) {
				 // For example, owner X and status Y give "X (Y)".
				 brief.setText(vehicleItem.getOwner() + " (" + vehicleItem.getStatus() + ")");
			 }
		 }
        return itemView;
    }

}



    // Vehicle storage controller instance
	public VehicleRegistry     vehicleStore = null;

    // Adapter for populating list view with vehicles
    public VehicleAdapter adapter = null;
	/**
	 * Wires the three buttons to onClick, binds the list to the adapter and then calls
	 * updateViewState. onCreate must already have created the adapter and set vehicleStore.
	 */
	@Override
	public void initViews() {
	    super.initViews();

	    ((TextView)findViewById(R.id.txtSectionTitle)).setText(getString(R.string.section_vlist));

        ( (Button) findViewById(R.id.btnScanFirst) ).setOnClickListener(this);

        ( (Button) findViewById(R.id.btnScanMore) ).setOnClickListener(this);

        ( (Button) findViewById(R.id.btnRemoveCar) ).setOnClickListener(this);

	    final
	    ListView list = (ListView) findViewById(R.id.lstVehicles);
	    list.setClickable( true );
	    list.setLongClickable( true );
	    list.setAdapter(adapter);

	    list.setOnItemClickListener(
	      new AdapterView.OnItemClickListener() {

			// The row is marked inactive before the dashboard opens, and its plate is sent under
			// the regno extra.
			@Override
		    public void onItemClick( AdapterView<?> adView, View view, int pos, long id) {

                // mark the clicked item as no longer new, since the next screen will be shown
                adapter.getItem( pos ).setInactive();

			    // get the clicked item and send it to the next service info screen
			    String curSelectedPlate = adapter.getItem( pos ).getPlate();

                Intent i = new Intent( getApplicationContext(), ServiceDashboardController.class );
                i.putExtra("com.pelrero.cis.tps.regno", curSelectedPlate );
                HomeViewController.this.startActivity(i);
            }
        }
	    );

	    // Returning false leaves the long press unconsumed, so other long-press handling on the
	    // list is not blocked.
	    list.setOnItemLongClickListener( new AdapterView.OnItemLongClickListener() {
		    @Override
		    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

			    return false;
		    }
	    } );

	    updateViewState();

	}
	    /**
	     * Reloads the registry from storage and replaces the adapter contents item by item. It
	     * does nothing when vehicleStore is null, and clearing first drops vehicles that are gone.
	     */
	    public final void refreshVehicles() {
		    if ( vehicleStore  != null ) {
		    	vehicleStore.loadVehicles();
			    List<VehicleRecord> vList = vehicleStore.getVehicles();
			    adapter.clear();
			     for( int i = 0, n = vList.size(); i < n; i++ )
			    {
				    adapter.add( vList.get( i ) );
				}
			}
		}

    /**
     * Opens the removal screen without asking for a result; onResume reloads the list when this
     * screen comes back.
     */
    public final void onRemoveCarClick( View view ) {
	    Intent i = new Intent( view.getContext(), RemoveController.class );
	    startActivity(i);
    }

    public final void onScanClick( View view ) {

	    // A value of zero or more starts the scanner with request code 0. Otherwise a
	    // too-many-vehicles error goes to ErrorController under the key it reads.
	    if ( this.getRemainingCapacity() >= 0 ) {
		    Intent i = new Intent( view.getContext(), ScanningInfoController.class );
		    startActivityForResult( i, 0 );

	    }
	    // reached maximum number of item in the list, show corresponding error message
	    else {
		    Bundle bundle = null;
		    RequestError error = null;
		    error = new RequestError();
		    error.setHeader( getResources().getString( R.string.vMain_toManyVehiclesInListErrorHeader ) );
		    error.setMessage(getResources().getString(R.string.vMain_toManyVehiclesInListErrorMessage));

		    //  prepare the error object for the next activity
		    bundle = new Bundle();
		    bundle.putParcelable( "com.pelrero.cis.tps.error", error );
		    Intent i = new Intent( getApplicationContext(), ErrorController.class );
		    i.putExtras( bundle );
		    startActivity( i );
		} // else -> max items reached

    } // [] method onScanClick


    /**
     * Sends the scanned contents to the search service and then shows the progress screen. The
     * callbacks report to ServiceManager, and the progress result arrives as request code 1.
     */
    public final void startVehicleLookup( String scanningContents ) {

        // create the manifestation of the service
        BusService request = ServiceManager.getInstance().createRequest(ServiceManager.ServiceType.SERVICE_SEARCH);

        // Query content should be passed to the service somehow -> pack into a param bundle
        final ScanData  scanData = new ScanData( scanningContents );
        // The service takes a Bundle: regnr holds the scan's date code, cc holds its serial
        // number, and pnr holds the organization number with a check digit appended.
        Bundle interfaceData = new Bundle();
        interfaceData.putString( "regnr", scanData.getDateCode() );
        interfaceData.putString( "cc", scanData.getSerialNumber() );
        // "%s%s" only joins the two parts, so organization number "556677" with check digit "8"
        // gives "5566778".
        interfaceData.putString(
                "pnr",
                String.format(
                        "%s%s",
                        scanData.getOrganizationNumber(),
                        LuhnCheckDigit.computeCheckDigit( scanData.getOrganizationNumber() )
                )
        );

        // start the operation
        request.execute(interfaceData, new ResponseBundle(request.getServiceId()) {
            // On failure the error gets the scan-error title as its header and is reported to
            // ServiceManager with success false. The request is then released if ServiceManager
            // still holds it.
            @Override
            public void onError(RequestError error) {

                // set generic error text
                error.setHeader( getResources().getText( R.string.vScanErr_dlgTitle ).toString() );
                Bundle result = new Bundle();
                result.putParcelable("com.pelrero.cis.tps.error", error);

                ServiceManager sm = ServiceManager.getInstance();
                sm.notifyResult( serviceId, result, false );

                BusService request = sm.getRequest( serviceId );
                if(request != null) request.release();
            }

            // On success the output must be a VehicleInfoModel. It is stored as the session's
            // vehicle info and copied field by field into a VehicleStatus.
            @Override
            public void onSuccess( Object output ) {
                VehicleInfoModel resultObject = (VehicleInfoModel) output;
                SessionManager.getInstance().setVehicleInfo(resultObject);
                Resources resources = getResources();
                VehicleStatus vstatus = new VehicleStatus();
                vstatus.setVehicleId(resultObject.getIdentity().getTitle());
                vstatus.setInspectionDate(resultObject.getInspection().getInspectionDate());
                vstatus.setRegistrationDate(resultObject.getTraffic().getCreatedDate());
                vstatus.setOwnerName(resultObject.getIdentity().getSubtitle());
                vstatus.setBrand(resultObject.getIdentity().getModel());
                vstatus.setColor(resultObject.getIdentity().getColor());
                vstatus.setExpiryDate(resultObject.getInspection().getExpiryDate());
                vstatus.setLastCheckDate(resultObject.getInspection().getLastCheckDate());
                vstatus.setStatus(resultObject.getTaxFees().describeUseStatus(resources));
                VehicleRecord vehicle = new VehicleRecord(vstatus);

                // fill the register part of the vehicle status
                String regNr = scanData.getOrganizationNumber();
                // This is the same organization number plus check digit as the pnr value sent with
                // the request.
                String checkDigit = LuhnCheckDigit.computeCheckDigit( regNr );

                vehicle.setNote( regNr + checkDigit );
                vehicle.setLabel( scanData.getSerialNumber(), scanData.getPartColor() );


                Bundle result = new Bundle();
                boolean successOp = true;
                // persist the vehicle
                if ( ! VehicleRegistry.getInstance().addVehicle(vehicle) ) {
                    successOp = false;

                    Resources rMgr = getResources();
                    String errHeader = rMgr.getText( R.string.errHeadVehicleSaveUnable ).toString();
                    String errMessage = rMgr.getText( R.string.errMessVehicleSaveUnable ).toString();
                    RequestError error = new RequestError( RequestError.ErrorType.ERR_LOGICAL, -1, errMessage);
                    error.setHeader(errHeader);
                    result.putParcelable("com.pelrero.cis.tps.error", error);
                }
                else {
                    result.putParcelable("com.pelrero.cis.tps.kVehicleStatus", vstatus);
                }

                ServiceManager sm = ServiceManager.getInstance();
                sm.notifyResult( serviceId, result, successOp );
                BusService    request = sm.getRequest(serviceId);
                if ( request != null ) request.release();
            }
        });

        // The request is already running when the progress screen starts. The screen gets the id
        // in the serviceId extra, and its result returns as request code 1.
        Intent intent = new Intent(getApplicationContext(), ProgressController.class);
        intent.putExtra("serviceId", request.getServiceId());
        startActivityForResult(intent, 1);

    } // [] method startVehicleLookup

	// Model access utility methods --------------------------------------------

	public final int getRemainingCapacity() {
		// Returns the registry's current vehicle count, which onScanClick compares with zero.
		return VehicleRegistry.getInstance().vehicleCount();
	}




	// Control logic methods ---------------------------------------------------

	// encapsulates logic into high level actionable method
	    public final void updateViewState() {
		// Needs vehicleStore to be set. The layout is chosen from the registry count at call time,
		// and refreshVehicles then reloads the list.
		boolean isEmpty = vehicleStore.vehicleCount() == 0;

		// an empty list shows the start background on the root layout
		LinearLayout loutRoot = null;
		loutRoot = (LinearLayout) findViewById(R.id.loutRoot);

		LinearLayout loutNoVehicles = null;
		LinearLayout loutLstVehicles = null;

		loutNoVehicles = (LinearLayout) findViewById(R.id.loutNoVehicles);
		loutLstVehicles = (LinearLayout) findViewById(R.id.loutLstVehicles);

		if ( isEmpty ) {
		    // With no vehicles, the start background and placeholder are shown and the list layout
		    // is GONE; otherwise the background is white and the list is shown.
		    loutRoot.setBackgroundResource( R.drawable.bkg_start );
		    loutNoVehicles.setVisibility(View.VISIBLE);
		    loutLstVehicles.setVisibility(View.GONE);
		}
        else {

		    loutRoot.setBackgroundResource( R.color.white );
		    loutNoVehicles.setVisibility(View.GONE);
		    loutLstVehicles.setVisibility(View.VISIBLE);
		}

		// Update list of persisted vehicles
		refreshVehicles();

		}


	/**
	 * Handles request codes 1 (progress), 0 (scanner) and 4000 (call request). Other codes,
	 * including 4001, match no case and are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle bundle = null;

		switch ( requestCode ) {

		    case 1:   // vehicle lookup progress
			    // A cancelled lookup passes data to ErrorIntents. Success opens
			    // ScanningResultController with the returned extras and refreshes this screen so
			    // the new vehicle appears.
			    if (resultCode == RESULT_CANCELED) {
				    // data may be null here and is passed on to ErrorIntents as it is.
				    ErrorIntents.showError( data,  this );
			    } else if (resultCode == RESULT_OK) {
				    Intent i = new Intent(getApplicationContext(), ScanningResultController.class);

				    if (data != null) {
					    bundle = data.getExtras();
					    i.putExtras(bundle);
				    }
				    startActivity(i);
				    updateViewState();
			    }
			    break;

            case 0:   // scanning
                // A result code of -2 marks a scan timeout. The error carries the support phone
                // number so that ErrorPhoneController can offer a call.
                if ( resultCode == -2 ) {   // timeout
                    RequestError error = new RequestError();
                    error.setHeader( getResources().getText( R.string.vScanErr_dlgTitle ).toString() );
                    error.setMessage( getResources().getText( R.string.vScanErr_timeOutText ).toString() );
                    error.setPhoneNumber( getResources().getText( R.string.customer_support_phonenum ).toString() );
                    error.setErrorType(RequestError.ErrorType.ERR_UNKNOWN);
                    Intent i = new Intent(getApplicationContext(), ErrorPhoneController.class);
                    i.putExtra("com.pelrero.cis.tps.error", error);

                    // When the code is 503 or the message equals the server-no-response text,
                    // ErrorController starts with no extras and so shows no error object. This
                    // error keeps code -1 from the no-argument constructor.
                    if(error.getErrorCode() == 503 || error.getMessage().equals(getApplicationContext().getString(R.string.errServerNoResponse))){
                        Intent server_error = new Intent(getApplicationContext(), ErrorController.class);
                        startActivity(server_error);
                    } else
                        startActivity(i);
                }
                else if (resultCode == RESULT_OK ) {

                    // The lookup starts only when extras exist and are not empty, and it reads the
                    // scanned text from the contents key.
                    if ( data != null ) {
                        bundle = data.getExtras();
                    }

                    if ( (bundle != null) && (!bundle.isEmpty()) ) {

                        startVehicleLookup( bundle.getString( "contents" ) );
                    }
                } // [] scanned contents received
                break;
            // On OK, the caller's extras are forwarded to PhoneCallConfirmationController with
            // request code 4001. An ActivityNotFoundException is swallowed.
            case 4000: // call request
                if (resultCode == RESULT_OK) {
                    try {
                        Intent i = new Intent( TPSApplication.getAppContext(), PhoneCallConfirmationController.class );
                        if ( data != null ) {
                            bundle = data.getExtras();
                            i.putExtras(bundle);
                        }
                        startActivityForResult(i,4001);
                    }
                    catch ( ActivityNotFoundException anf) {
                    }
                }

                break;
		}  // [] switch

    } // [] method onActivityResult

    // -- Event handler methods ------------------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        // Both scan buttons lead to onScanClick, and clicks from other views are ignored.
        switch (v.getId()) {
            case R.id.btnScanFirst:
            case R.id.btnScanMore:
                onScanClick( v );
                break;
            case R.id.btnRemoveCar:
                onRemoveCarClick( v );
                break;
        }
    }

	// ------------------ Events from Home Context menu -----------------------------------
	
	public boolean onContextItemSelected(MenuItem item) {

			// These four items return true, so the selection counts as handled even though nothing
			// runs.
			switch (item.getItemId()) {
				case R.id.mitScanCode:
					return true;
				case R.id.mitAboutApp:
					return true;
				case R.id.mitHelp:
					return true;
				case R.id.mitRemove:
					return true;
			}
		return super.onContextItemSelected(item);
	}

	// -- Overridden system event handlers ---------------------------------------------------------------------------------

	/**
     * Initialize persistent storage and main data structures prior to the data be worked on.
     *
     * @param savedInstanceState        The saved state of the widget.
     */
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        // Order matters here. The database, vehicleStore and adapter must exist, and
        // setContentView must run so findViewById works, before initViews binds the list and calls
        // updateViewState.
        super.onCreate(savedInstanceState);

        // initialize database
        DatabaseHelper.init(getApplicationContext(), DbSchema.getDatabaseName()+".db");
        
        // initialize vehicle store
        vehicleStore = VehicleRegistry.getInstance();

        // initialize adapter
        adapter = new VehicleAdapter( this, R.id.lstVehicles, new Vector<VehicleRecord>() );

        // finally show the object
        setContentView(R.layout.main);
        
     // Start calling init section
      initViews();

    } // [] method onCreate

    /**
     * For the vehicle list, the menu title is the vehicle heading plus the long-pressed row's
     * plate. Any other view gets the main menu, with Remove enabled only when vehicles are stored.
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    	super.onCreateContextMenu(menu, v, menuInfo);
    	
    	MenuInflater inflater = this.getMenuInflater();

      if (v.getId()==R.id.lstVehicles) {

	    try {
		    // A menuInfo of another type throws ClassCastException, which is caught and leaves the
		    // menu with no items or title.
		    AdapterView.AdapterContextMenuInfo info =(AdapterView.AdapterContextMenuInfo) menuInfo;

		    String vMenuTitle = getString( R.string.vMain_menuVehicleHeading ) + adapter.getItem( info.position  ).getPlate();

			inflater.inflate( R.menu.menu_cntxt_item, menu );
			menu.setHeaderTitle( vMenuTitle );

	    }
	    catch( ClassCastException cce ) {
	    }

      }
	    else {
			inflater.inflate(R.menu.menu_cntxt_main, menu);
			menu.setHeaderTitle("Context Menu");

			MenuItem i = menu.findItem(R.id.mitRemove);

			boolean enabled= true;
			enabled = vehicleStore.vehicleCount() != 0;
			i.setEnabled(enabled);

	    }
    }

    /**
     * Free allocated resources.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

    } // [] Method onDestroy()

	/**
         * Consumes the menu key.
         */
        @Override
        public boolean onKeyDown( int keyCode, KeyEvent event ) {
          // The menu key is reported as handled, so it does nothing here, and every other key goes
          // to the superclass.
          boolean    consumed    = (keyCode == KeyEvent.KEYCODE_MENU);

          return ( consumed ?
            consumed :
            super.onKeyDown( keyCode, event )
          );

    } // [] method onKeyDown

    /**
     * Signifies the application is being paused and it's state must be saved.
     */
    @Override
    public void onPause() {

      // checkVehicles runs on the registry before super.onPause, but only when vehicleStore is
      // set.
      if ( vehicleStore != null ) {

          vehicleStore.checkVehicles();

      } // if store set

        super.onPause();

    } // [] method onPause()

    @Override
    public void onRestart() {
      super.onRestart();
    }

    /**
     * Updates the view state.
     */
    @Override
    public void onResume() {

      // Reloads the stored vehicles each time the screen returns to the front. On first start this
      // runs again after initViews has already loaded them.
      super.onResume();

        // synch the GUI to changes (in persisted data)

      updateViewState();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


} // class HomeViewController

// EOF
