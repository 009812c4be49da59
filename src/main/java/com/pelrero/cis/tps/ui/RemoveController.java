/*
 * Lists the vehicles from VehicleRegistry with multiple-choice checks and removes the checked ones
 * after confirmation. onCreate fills the VehicleAdapter from the registry before calling
 * setupViews. setupViews attaches the adapter to the list and keeps the remove button enabled only
 * while at least one row is checked. Pressing the button builds a text summary of the checked rows
 * and starts RemoveConfirmationController with request code 0. A RESULT_OK reply removes each
 * checked vehicle by plate and closes the screen. Checked positions index into the adapter, so the
 * list contents must stay the same between confirmation and removal.
 */
package com.pelrero.cis.tps.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import unnamed.BaseVehicleListController;
import unnamed.VehicleRecord;
import unnamed.VehicleRegistry;

public class RemoveController extends BaseVehicleListController implements View.OnClickListener {

	/**
	 * Taken from VehicleRegistry.getInstance(); when null, the list stays empty and removal does
	 * nothing.
	 */
	public VehicleRegistry vehicleRemover = null;

	@Override
	public void setupViews() {
		super.setupViews();

		Button btnRemoveSelected = (Button)findViewById(R.id.btnRemoveSelected);
		btnRemoveSelected.setOnClickListener(this);
		// Starts disabled because nothing is checked yet.
		btnRemoveSelected.setEnabled(false);

		ListView lstVehicles = (ListView)findViewById(R.id.lstVehicleRemoveList);
		lstVehicles.setClickable(true);
		lstVehicles.setItemsCanFocus(false);
		lstVehicles.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		lstVehicles.setAdapter(adapter);

		lstVehicles.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					ListView list = (ListView)parent;
					SparseBooleanArray checked = list.getCheckedItemPositions();
					int cnt = 0 ;

					// Counts only true entries, since the sparse array can also hold positions
					// that were unchecked, stored as false.
					for(int i=0; i<checked.size(); i++) {
						if(checked.valueAt(i))
							cnt+=1;
					}

					boolean isEnabled = (cnt != 0) ? true :false;
					Button btnRemoveSelected = (Button)findViewById(R.id.btnRemoveSelected);
					btnRemoveSelected.setEnabled(isEnabled);
				}
		});
	}

	public final List<Integer> getCheckedPositions(){
		
		List<Integer> list = new ArrayList<Integer>();
		ListView lstVehicles = (ListView)findViewById(R.id.lstVehicleRemoveList);
		SparseBooleanArray checked = lstVehicles.getCheckedItemPositions();
		
		if (null != checked) {
			int size = checked.size();
			for(int i=0; i< size; i++){
				// Example: rows 0 and 2 checked, and row 1 checked then unchecked, yields [0, 2].
				int position = checked.keyAt(i);
				if(checked.valueAt(i)){
					list.add(position);
				}
			}
		}
		return list;
	}
	
	public final void removeSelectedVehicles(){
		
		List<Integer> checked =getCheckedPositions();
		for (int i = 0; i < checked.size(); i++) {
			// Positions map straight to adapter rows, which follow the order the registry returned
			// in onCreate.
			VehicleRecord candidate = adapter.getItem(checked.get(i));
			if (vehicleRemover != null)
				vehicleRemover.removeVehicle(candidate.getPlate());
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {				
        // Only request code 0, the confirmation started in onClick, is handled; any other result
        // code leaves the list untouched.
        if (requestCode == 0){
            switch (resultCode) {
                case RESULT_OK:{
                	removeSelectedVehicles();
                	finish();
                }break;
                default:{
                }
            
            }
        }
	}
			
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		finish();	
	}
	
	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.btnRemoveSelected){
			
			List<Integer> checked =getCheckedPositions();
			String details = "";
			for (int i = 0; i < checked.size(); i++) {
							
				VehicleRecord candidate = adapter.getItem(checked.get(i));
				// Each checked vehicle adds one line of plate, tab, dash and owner; for example,
				// plate ABC123 with owner X gives "ABC123\t- X\n".
				details = details + String.format("%s\t- %s\n", candidate.getPlate(), candidate.getOwner());
			}
			
			  Intent intent = new Intent (v.getContext(),RemoveConfirmationController.class);
	          intent.putExtra("candidateList", details);
	          startActivityForResult(intent, 0);  	         
		}
	}
	
	public class VehicleAdapter extends ArrayAdapter<VehicleRecord>{
		public Vector<VehicleRecord> items;
		
		public VehicleAdapter(Context context, int textViewResourceId, Vector<VehicleRecord> items) {
			super(context, textViewResourceId, items);

			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			
			if (view == null) {
				// A row is inflated only when no recycled view is passed in; recycled views are
				// refilled below.
				LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.car_remove_item, null);
			}
			
			// Kept non-clickable so taps reach the ListView's item handler, which toggles the
			// check state.
			view.setClickable(false);
			
			VehicleRecord car = items.get(position);

			if (car != null) {
				TextView txtRegno = (TextView)view.findViewById(R.id.txtRegno);
				
				if (txtRegno != null) {
					txtRegno.setText(car.getFormattedPlate());
				}
				
				TextView txtRegplateNo = (TextView) view.findViewById(R.id.txtRegplateNo); 			
				// Both text views get the same formatted plate; either may be missing from the
				// layout, hence the null checks.
				if (txtRegplateNo != null) {
					txtRegplateNo.setText(car.getFormattedPlate());
				}
				
				TextView txtBrief = (TextView)view.findViewById(R.id.txtVehicleBrief);
				
				if (txtBrief != null) {
					txtBrief.setText(car.getOwner() + " (" + car.getStatus() + ")");
				}
			}

			return view;
		}
	}

	public VehicleAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_remove);

        vehicleRemover = VehicleRegistry.getInstance();
		Vector<VehicleRecord> emptyList = new Vector<VehicleRecord>();

		adapter = new VehicleAdapter(this, R.id.lstVehicleRemoveList, emptyList);

		if(vehicleRemover != null){
			List<VehicleRecord> vehicles = vehicleRemover.getVehicles();
			// Clears first so the adapter holds exactly the registry's vehicles, in order.
			adapter.clear();
			for (int i = 0, size = vehicles.size(); i < size; i++) {
				adapter.add(vehicles.get(i));
			}
		}
		setupViews();
		
	}
}
