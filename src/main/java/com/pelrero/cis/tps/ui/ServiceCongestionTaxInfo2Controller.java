/*
 * Shows a second static tax information screen; the daily list's button opens it. It works like
 * the first info screen and differs only in its layout and its text key
 * "vCongestionTaxInfo2TxtBody". The body is parsed as HTML and the base controller's setupViews
 * runs last.
 */
package com.pelrero.cis.tps.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

import unnamed.BaseController;
import unnamed.TextResources;

/**
 * This class controls the Info view
 *
 */
public class ServiceCongestionTaxInfo2Controller extends BaseController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.congestion_tax_info_form2);
        Resources res = getResources();
		TextView txtSectionTitle = (TextView) findViewById(R.id.txtSectionTitle);
		txtSectionTitle.setText(res.getString(R.string.vTaxInfo_txtTitle));
		TextView txtBody1 = (TextView) findViewById(R.id.txtInfoTaxBody1);
		txtBody1.setText(Html.fromHtml(TextResources.getText("vCongestionTaxInfo2TxtBody")));		
		setupViews();
    }
}
