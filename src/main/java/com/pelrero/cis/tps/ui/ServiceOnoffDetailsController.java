/*
 * Explanation screen opened by the details button of ServiceOnoffStartController, which sends the
 * mode as "on" or "off". The heading comes from string resources, while the body HTML comes from
 * TextResources by key. onCreate must parse the mode before setupViews picks the texts.
 */
package com.pelrero.cis.tps.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

import unnamed.BaseController;
import unnamed.TextResources;

/**
 * Explains switching on or off. Mode 1 shows the Pa texts and mode 0 the Av texts, and the body is
 * TextResources HTML.
 */
public class ServiceOnoffDetailsController extends BaseController {

    public static final String TAG = ServiceOnoffDetailsController.class.getSimpleName();

    // 1 = "on", 0 = "off"
    public int mode;

    @Override
    public void setupViews() {
        super.setupViews();
        TextView txtHeading = (TextView) findViewById(R.id.txtOnoffDetailsHeading);
        // onCreate only sets mode to 0 or 1, so one branch always runs. Any other value would
        // leave the layout texts in place.
        if (mode == 1)
            txtHeading.setText(getString(R.string.vServiceOnoffDetails_txtHeadingPa));
        else if (mode == 0)
            txtHeading.setText(getString(R.string.vServiceOnoffDetails_txtHeadingAv));
        TextView txtBody = (TextView) findViewById(R.id.txtOnoffDetailsBody);
        if (mode == 1)
            txtBody.setText(Html.fromHtml(TextResources.getText("vServiceOnoffDetailsTxtBodyPa")));
        else if (mode == 0)
            txtBody.setText(Html.fromHtml(TextResources.getText("vServiceOnoffDetailsTxtBodyAv")));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_onoff_details);
        Bundle b = getIntent().getExtras();
        // Extras with a "mode" string are required. Without them this line throws before any view
        // is set.
        mode = b.getString("mode").equalsIgnoreCase("on") ? 1 : 0;
        setupViews();
    }
}
