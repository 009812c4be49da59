/*
 * Builds a menu of detail sections for the vehicle held by the SessionManager and opens the
 * matching screen when a row is tapped. loadItems reads the section labels from resources into
 * fields and adds a label only when the session's vehicle has that kind of data. It then binds the
 * labels in a StringListAdapter. onItemClick compares the tapped text against those same label
 * fields, so loadItems must run first and the labels must differ from one another for the dispatch
 * to pick the right screen. Each open method checks the info model again before starting its
 * activity.
 */
package com.pelrero.cis.tps.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pelrero.cis.tps.R;

import java.util.Vector;

import unnamed.Logger;
import unnamed.SessionManager;
import unnamed.VehicleInfoListController;

public class OthersVehicleInfoGrunddataController extends VehicleInfoListController {
	public static final Logger logger = Logger.forClass(OthersVehicleInfoGrunddataController.class);

	/**
	 * Label texts filled by loadItems; onItemClick compares rows against them with equals, so they
	 * also act as section keys.
	 */
	public String ownerLabel;
	public String creditLabel;
	public String leasingLabel;
	public String forsakringLabel;
	public String ovrigtLabel;
	/**
	 * Set from the CALLER extra; it stays null when the intent carries no extras.
	 */
	public String caller = null;
	
	@Override
	public void setupTitle() {
		super.setupTitle();
		
		Resources resources = getResources();
		
		getTitleView().setVisibility(View.VISIBLE);
		getTitleView().setText(resources.getString(R.string.vInfoTop_Grunddata).toString());
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		StringListAdapter adapter = (StringListAdapter) getListAdapter();
		String item = adapter.getItem(position);
	
		// A row matching none of the labels falls through every branch, and nothing opens.
		if (item.equals(ownerLabel)) {
			openOwnerInfo();
		} else if (item.equals(creditLabel)) {
			openCreditorInfo();
		} else if (item.equals(leasingLabel)) {
			openLessorInfo();
		}  else if (item.equals(forsakringLabel)) {
			openInsuranceInfo();
		} else if (item.equals(ovrigtLabel)) {
			openAdditionalInfo();
		}				
	}
	
	@Override
	public void loadItems() {
		super.loadItems();
		Bundle extras = getIntent().getExtras();
		if (extras != null && !extras.isEmpty()) {
			caller = extras.getString("CALLER");
		}
		// True only when the CALLER extra equals ServiceSearchController's canonical name; the
		// flag affects only whether the owner row is shown.
		boolean fromVinList = (caller != null) && (caller.equals(ServiceSearchController.class.getCanonicalName()));
		
		Resources resources = getResources();
		SessionManager sessionManager = SessionManager.getInstance();
		
		ownerLabel = resources.getString(R.string.vInfoOthersGrunddata_lblAgare);
		creditLabel = resources.getString(R.string.InfoOthersGrunddata_lblKredit);
		leasingLabel = resources.getString(R.string.InfoOthersGrunddata_lblLeasing);
		forsakringLabel = resources.getString(R.string.InfoOthersGrunddata_lblForsakring);
		ovrigtLabel = resources.getString(R.string.InfoOthersGrunddata_lblOvrigt);
		
		Vector<String> items = new Vector<String>();
		
		//Add owner if there is an owner or a user, or when opened from the service search
		if (sessionManager.getVehicleInfo().getOwner() != null||sessionManager.getVehicleInfo().getUser() != null) {
			items.add(ownerLabel);
		}else if(fromVinList){
			items.add(ownerLabel);
		}
		
		if (sessionManager.getVehicleInfo().getCreditor() != null) {
			items.add(creditLabel);
		}
		
		if (sessionManager.getVehicleInfo().getLessor() != null) {
			items.add(leasingLabel);
		}
		
		if (sessionManager.getVehicleInfo().getInsurance() != null) {
			items.add(forsakringLabel);
		}
		
		if (sessionManager.getVehicleInfo().getSpecs() != null) {
			items.add(ovrigtLabel);
		}
		
		StringListAdapter adapter = new StringListAdapter(this, R.id.lstVehicles, items);
		
		bindAdapter(adapter);
	}
 
	public void openOwnerInfo() {
		// Unlike the other open methods, this one opens a screen even when neither owner nor user
		// exists, choosing OwnerInfoController in that case.
		if (getInfoModel() != null) {
			Intent intent;
			if(getInfoModel().getOwner() == null&&getInfoModel().getUser() == null){
				//Neither owner nor user is known
				intent = new Intent(getApplicationContext(), OwnerInfoController.class);
			}else{
				intent = new Intent(getApplicationContext(), UserInfoController.class);
			}
			
			startActivity(intent);
		}
	}

	public void openInsuranceInfo() {
		if (getInfoModel() != null && getInfoModel().getInsurance() != null) {
			Intent intent = new Intent(getApplicationContext(), InsuranceInfoController.class);
			startActivity(intent);
		}
	}
	
	public void openCreditorInfo() {
		if (getInfoModel() != null && getInfoModel().getCreditor() != null) {
			Intent intent = new Intent(getApplicationContext(), CreditorInfoController.class);
			startActivity(intent);
		}
	}
	
	public void openLessorInfo() {
		if (getInfoModel() != null && getInfoModel().getLessor() != null) {
			Intent intent = new Intent(getApplicationContext(), LessorInfoController.class);
			startActivity(intent);
		}
	}
	
	public void openAdditionalInfo() {
		if (getInfoModel() != null && getInfoModel().getSpecs() != null) {
			Intent intent = new Intent(getApplicationContext(), AdditionalInfoController.class);
			startActivity(intent);
		}
	}
}
