package com.pelrero.cis.tps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.zxing.CameraFrames;
import com.pelrero.cis.zxing.CustomScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanningInfoControllerTest {

    @Test
    public void codeOfWrongLengthShowsTheWrongSideMessageAndStays() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanningInfoController info = Robolectric.setupActivity(ScanningInfoController.class);
        info.findViewById(R.id.btnScan).performClick();

        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        ActivityController<CustomScannerActivity> scanner =
                Robolectric.buildActivity(CustomScannerActivity.class, started.intent).setup();
        CameraFrames.show(scanner.get(), "THE BACK SIDE");
        assertEquals(Activity.RESULT_OK, shadowOf(scanner.get()).getResultCode());
        shadowOf(info).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(scanner.get()).getResultIntent());

        assertEquals(info.getString(R.string.msg_scan_failed_wrong_side),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(info.isFinishing());
    }
}
