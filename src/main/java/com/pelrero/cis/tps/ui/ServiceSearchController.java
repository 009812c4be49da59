/*
 * Searches for a vehicle by registration number and keeps a short list of recent searches, backed
 * by SearchHistoryStore and shown through VehicleAdapter. onCreate opens the database, fills the
 * adapter from the store and wires the views; onResume clears the search field and reloads the
 * list. A valid query runs the search service while ProgressController waits. On success the
 * vehicle goes into SessionManager, typed queries also go into the history, and the brief info
 * screen follows. On failure the error is held in this activity's intent and shown once
 * ProgressController returns cancelled.
 */
package com.pelrero.cis.tps.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.TPSApplication;
import com.pelrero.cis.tps.networking.RequestError;

import java.util.Calendar;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import unnamed.BaseActivity;
import unnamed.BusService;
import unnamed.DatabaseHelper;
import unnamed.DbSchema;
import unnamed.Logger;
import unnamed.ResponseBundle;
import unnamed.SearchHistoryItem;
import unnamed.SearchHistoryStore;
import unnamed.ServiceManager;
import unnamed.SessionManager;
import unnamed.VehicleInfoModel;

/**
 * Activity that allows user to search for vehicle.
 * 
 */
public class ServiceSearchController extends BaseActivity {
	public static final Logger LOG = Logger.forClass(ServiceSearchController.class);

	/**
	 * It must exist before setupViews runs, because setupViews binds it to the history list.
	 */
	public VehicleAdapter vehicleAdapter;

	public SearchHistoryStore historyStore;

	/**
	 * Set by a long press and read by the context menu's remove action; it is not reset after
	 * removal.
	 */
	public SearchHistoryItem selectedItem = null;
	/**
	 * Rebuilt from the returned vehicle identity on each successful search.
	 */
	public SearchHistoryItem searchedVehicle;

    @Override
    public void setupViews() {
        super.setupViews();

        TextView txtSectionTitle = (TextView) findViewById(R.id.txtSectionTitle);
        txtSectionTitle.setText(getString(R.string.section_search));

        final EditText searchField = (EditText) findViewById(R.id.edtSearch);
        searchField.requestFocus();

        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textview, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false leaves the
                // editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String query = searchField.getText().toString();
                    searchVehicle(query, true);
                }
                return false;
            }
        });

        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });

        ImageButton imgButton = (ImageButton) findViewById(R.id.btnSearch);
        imgButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String query = searchField.getText().toString();
                // hide the soft keyboard before searching
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
                // true means a typed query is added to the history on success, unlike a tap on a
                // history row.
                searchVehicle(query, true);
            }
        });

        ListView history = (ListView) findViewById(R.id.lstSearchHistoryVehicles);
        registerForContextMenu(history);

        history.setClickable(true);
        history.setLongClickable(true);

        history.setAdapter(vehicleAdapter);

        history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // A tap clears the row's new marker and saves it before searching again. It passes
                // false, so the history gets no duplicate entry.
                SearchHistoryItem item = vehicleAdapter.getItem(position);
                String vhRegNo = item.getRegNumber();
                item.setNew(false);
                item.persist();
                historyStore.refresh();
                searchVehicle(vhRegNo, false);
            }
        });

        history.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                // Returning false lets the long press go on to open the context menu registered
                // for the list.
                selectedItem = (SearchHistoryItem) parent.getItemAtPosition(position);
                return false;
            }
        });

    }

	/**
	 * Refreshes the store and replaces the adapter contents with its items. Nothing happens when
	 * the store is null.
	 */
	public final void loadHistory() {
		if (historyStore != null) {
			historyStore.refresh();
			List<SearchHistoryItem> storeList = historyStore.getItems();

			vehicleAdapter.clear();
			int size = storeList.size();
			for (int i = 0; i < size; i++) {
				vehicleAdapter.add(storeList.get(i));
			}
		}
	}

	/**
	 * Appends fetched items without clearing the adapter, then wires the views, so it fits the
	 * first fill in onCreate.
	 */
	public final void populateAdapter() {
		List<SearchHistoryItem> items = fetchHistory();
		if (items != null) {
			for (SearchHistoryItem item : items) {
				vehicleAdapter.add(item);
			}
		}
		setupViews();
	}

	public final void searchVehicle(final String regno, final boolean doStoreOnSuccess) {
		// Null or empty input is ignored silently, while input that fails the pattern shows a
		// toast.
		if (regno == null || regno.equals("")) {
			//do nothing
		} else if (Pattern.compile("[a-zA-ZÄÅäåÖö]{3}\\s?\\d{3}||^[a-öA-Ö0-9\\s]{2,7}").matcher(regno).matches()) {
			final BusService retrieveVehicleService = ServiceManager.getInstance().createRequest(
					ServiceManager.ServiceType.SERVICE_SEARCH);
			Bundle bundle = new Bundle();
			bundle.putString("regnr", regno.replace(" ", ""));
	
			retrieveVehicleService.execute(bundle, new ResponseBundle(retrieveVehicleService.getServiceId()) {
				@Override
				public void onSuccess(Object result) {
					SessionManager sessionManager = SessionManager.getInstance();
	
					VehicleInfoModel vModel = (VehicleInfoModel) result;
					sessionManager.setVehicleInfo(vModel);
	
					// Built with id -1L and not marked new. The new flag is set only when the item
					// is stored.
					searchedVehicle = new SearchHistoryItem(-1L, vModel.getIdentity().getRegNumber(), false);
					searchedVehicle.setVehicleName(vModel.getIdentity().getVehicleName());
					searchedVehicle.setPlateNumber(vModel.getIdentity().getPlateNumber());
					
					searchedVehicle.setLastSearched(Calendar.getInstance().getTimeInMillis());
	
					if (doStoreOnSuccess) {
						searchedVehicle.setNew(true);
						historyStore.add(searchedVehicle);
						// Keeps the history bounded: when an add brings the count above 5, trim is
						// called.
						if (historyStore.size() > 5) {
							historyStore.trim();
						}
					}
	
					Bundle bundle = new Bundle();
					// in onActivityResult the serviceId will be used by
					// ProgressController to get bundle from service result
					ServiceManager manager = ServiceManager.getInstance();
					manager.notifyResult(requestId, bundle, true);
					BusService service = manager.getRequest(requestId);
					if (service != null)
						service.start();
				}
	
				@Override
				public void onError(RequestError error) {
					// The failure goes to notifyResult with a null bundle. The error is instead
					// kept on this activity's intent and read back in onActivityResult on
					// RESULT_CANCELED.
					getIntent().putExtra("RequestError", error);
					// in onActivityResult the serviceId will be used by
					// ProgressController to get bundle from service result
					ServiceManager manager = ServiceManager.getInstance();
					manager.notifyResult(requestId, null, false);
					BusService service = manager.getRequest(requestId);
					if (service != null)
						service.start();
				}
			});
	
			Intent intent = new Intent(getApplicationContext(), ProgressController.class);
			intent.putExtra("serviceId", retrieveVehicleService.getServiceId());
	
			startActivityForResult(intent, 0);
		} else {
			Toast.makeText(this, getResources().getString(R.string.vIncorrectRegNumber), Toast.LENGTH_LONG).show();
		}
	}

	public final List<SearchHistoryItem> fetchHistory() {
		historyStore.fetch();
		return historyStore.getItems();
	}

	public final void refreshHistory() {
		loadHistory();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request 0 is the ProgressController started by searchVehicle.
		case 0:
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(getApplicationContext(), VehicleInfoBriefController.class);
				if (data != null) {
					// CALLER tells the info screen which activity opened it, and the result extras
					// from ProgressController are forwarded.
					intent.putExtra("CALLER", getClass().getCanonicalName());
					intent.putExtras(data.getExtras());
				}
				startActivity(intent);
	
			} else if (resultCode == RESULT_CANCELED) {
				Bundle bundle = getIntent().getExtras();
				if (bundle != null && bundle.containsKey("RequestError")) {
					RequestError requestError = (RequestError) bundle.get("RequestError");
					// Removed once read, so a later cancelled search does not show it again.
					getIntent().removeExtra("RequestError");
					requestError.setHeader("");
					requestError.setErrorType(RequestError.ErrorType.ERR_UNKNOWN);
	
					Intent intent = new Intent(getApplicationContext(), ErrorPhoneController.class);
					// A 503 code or the server-no-response message selects ErrorController instead
					// of ErrorPhoneController. Both report back as request 4000.
					if (requestError.getErrorCode() == 503 || requestError.getMessage().equals(getApplicationContext().getString(R.string.errServerNoResponse))) {
						intent = new Intent(getApplicationContext(), ErrorController.class);
					}
					intent.putExtra("com.pelrero.cis.tps.error", requestError);
					startActivityForResult(intent, 4000);
				}
			}
			break;
		case 4000:
			if (resultCode == RESULT_OK) {
				// OK from the error screen opens the call confirmation. If no activity can be
				// started, the exception is caught and the user stays on the search screen.
				try {
					Intent intent = new Intent(TPSApplication.getAppContext(), PhoneCallConfirmationController.class);
					if (data != null) {
						intent.putExtras(data.getExtras());
					}
					startActivityForResult(intent, 4001);
	
				} catch (ActivityNotFoundException ex) {
					// nothing can take the call; stay on this screen
				}
			}
			break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Switch on the ID of the item, to get what the user selected.
		switch (item.getItemId()) {
		case R.id.remove_item:
			if (selectedItem != null) {
				// Removes the item from both the displayed list and the stored history.
				vehicleAdapter.remove(selectedItem);
				historyStore.delete(selectedItem);
			}
			vehicleAdapter.notifyDataSetChanged();
			return true;
		default:
			return false;
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.service_searching);
		// The database is initialized before SearchHistoryStore is used in populateAdapter.
		DatabaseHelper.init(this.getApplicationContext(), DbSchema.getDatabaseName() + ".db");

		historyStore = SearchHistoryStore.getInstance();
		Vector<SearchHistoryItem> items = new Vector<SearchHistoryItem>();
		// The Vector is the adapter's backing list and is also kept as VehicleAdapter.items, which
		// getView reads by position.
		vehicleAdapter = new VehicleAdapter(this, R.id.lstVehicles, items);

		populateAdapter();
	}
	
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_cntxt_remove_search_history_item, menu);
    }

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Clearing the field and reloading the history on every resume shows the updated list
		// after returning from a search.
		EditText et = (EditText) findViewById(R.id.edtSearch);
		if (et != null)
			et.setText("");

		refreshHistory();
	}

	/**
	 * Renders each history item into a car_common_item row, inflating a row only when no recycled
	 * view is given.
	 */
	public class VehicleAdapter extends ArrayAdapter<SearchHistoryItem> {

		public Vector<SearchHistoryItem> items;

		public VehicleAdapter(Context context, int textViewResourceId, Vector<SearchHistoryItem> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.car_common_item, null);
			}

			v.setClickable(false);
			v.setEnabled(true);

			// items is the same Vector that ArrayAdapter's add, remove and clear modify, so
			// positions match the adapter's.
			final SearchHistoryItem itm = items.get(position);

			if (itm != null) {
				ImageView itmImg = (ImageView) v.findViewById(R.id.imgNewSign);
				// INVISIBLE rather than GONE keeps the row layout the same whether or not the
				// marker shows.
				if (itm.isNew())
					itmImg.setVisibility(View.VISIBLE);
				else
					itmImg.setVisibility(View.INVISIBLE);

				TextView tt = (TextView) v.findViewById(R.id.txtRegno);
				if (tt != null) {
					String regstring = itm.getRegNumber();
					// Inserts a space after the third character, so "ABC123" is shown as "ABC
					// 123".
					tt.setText(regstring.substring(0, 3) + " " + regstring.substring(3));
				}

				tt = (TextView) v.findViewById(R.id.txtRegplateNo);
				if (tt != null) {
					tt.setText(itm.getPlateNumber());
				}

				tt = (TextView) v.findViewById(R.id.txtVehicleBrief);
				if (tt != null) {
					// Shows the vehicle name followed by its type in parentheses.
					tt.setText(itm.getVehicleName() + " (" + itm.getVehicleType() + ")");
				}
			}

			return v;
		}

	}
}
