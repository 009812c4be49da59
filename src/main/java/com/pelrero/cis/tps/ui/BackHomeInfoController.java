package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pelrero.cis.tps.R;

/**
 * <b>Description</b>:
 * This class is responsible for taking care of control over a widget which displays back-home information to the user.
 *
 *
 * <b>Responsibilities</b>:
 * <ul>
 *      <li>Capturing the interaction of the user on the GUI.</li>
 *      <li>Taking care of updating widgets and other GUI components.</li>
 * </ul>
 *
 */
public class BackHomeInfoController extends Activity {

    public final void setupOkButton() {
        Button  button = (Button)findViewById( R.id.btnBackhomeOk );
        button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.backhome);
        // Must run after setContentView, because findViewById finds nothing before the layout is
        // set.
        setupOkButton();
    }

    /**
     * Back does nothing, so the user has to leave through the OK button, which sets RESULT_OK.
     */
    @Override
    public void onBackPressed() {}

}
