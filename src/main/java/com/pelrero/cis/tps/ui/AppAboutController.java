package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.TPSApplication;

import unnamed.TextResources;

/**
 * <b>Description</b>: This class is responsible for taking care of control over a widget that displays application information.
 *
 * <b>Responsibilities</b>:
 * <ul>
 *      <li>Capturing the interaction of the user on the GUI.</li>
 *      <li>Taking care of updating widgets and other GUI components.</li>
 * </ul>
 *
 */
public class AppAboutController extends Activity  {

    public boolean               firstRun;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the caller sends no firstRun extra, this defaults to true, so the screen then
        // closes with RESULT_OK.
        firstRun = getIntent().getBooleanExtra("firstRun", true);
        setContentView(R.layout.about);
        initViews();
    }

    public final void initViews() {
        TextView appVersionTV = (TextView) findViewById(R.id.txtAppVersion);
        appVersionTV.setText(String.format("Current version: %s", TPSApplication.getVersionName()));
        TextView overviewTV = (TextView) findViewById(R.id.txtAboutOverviewHeader);
        overviewTV.setText(Html.fromHtml(TextResources.getText("vAbout")));
        // Links in the HTML text only respond to taps with this set. Html.fromHtml on its own only
        // styles them.
        overviewTV.setMovementMethod( LinkMovementMethod.getInstance() );
        Button okButton = (Button) findViewById(R.id.btnAboutOk);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result code tells the caller how the screen was opened: RESULT_OK for a
                // first run, RESULT_CANCELED otherwise.
                setResult(firstRun ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                finish();
            }
        });
    }
}
