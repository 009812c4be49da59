/*
 * Runs the home jobs through the app's screens. Each test starts from a fresh database and
 * registry and taps past the first-run screens. It then scans certificate codes with CameraFrames,
 * inserts rows straight into the Vehicles table, or removes vehicles, and reads the outcome back
 * from the home list. listed turns the adapter's rows into "plate;" text, and visible picks which
 * scan button is on screen. The portal is stopped after every test.
 */
package com.pelrero.cis.tps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrero.cis.tps.Phone;
import com.pelrero.cis.tps.R;
import com.pelrero.cis.zxing.CameraFrames;
import com.pelrero.cis.zxing.CustomScannerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DatabaseHelper;
import unnamed.VehicleRegistry;

/** The home jobs as a user does them, from the app's start, against the Portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    // Registration certificate codes of two vehicles of the stand-in: owner's number without its
    // check digit at 5-13, plate at 16-21, the yellow part's control code at 22-31.
    static final String ABC123 = "00001811218987" + "00" + "ABC123" + "2000012345" + "000";
    /**
     * DEF456 has the same 35-character layout as ABC123, with a different owner number, plate and
     * control code.
     */
    static final String DEF456 = "00001750101123" + "00" + "DEF456" + "2000067890" + "000";

    Phone phone;

    @Before
    public void start() {
        // Both singletons are cleared so this test's app does not reuse the previous test's
        // database or saved vehicles.
        DatabaseHelper.instance = null;
        VehicleRegistry.instance = null;
        // The first start shows the about and back-home screens before the start screen.
        phone = new Phone().start().tap("btnAboutOk").tap("btnBackhomeOk");
    }

    @After
    public void stop() {
        // Stops phone.portal so it does not stay running into the next test.
        phone.portal.stop();
    }

    private void scan(String code) {
        // Taps btnScanFirst when it is shown and btnScanMore otherwise, so the same helper serves
        // the first scan and later ones.
        phone.tap(visible(R.id.btnScanFirst) ? "btnScanFirst" : "btnScanMore").tap("btnScan");
        CameraFrames.scan(phone, code);
    }

    private boolean visible(int id) {
        View view = phone.top().findViewById(id);
        // isShown is false when the view or any ancestor is not visible, so a view inside a hidden
        // layout counts as hidden. A missing id gives a NullPointerException here.
        return view.isShown();
    }

    private String listed() {
        ListView list = phone.top().findViewById(R.id.lstVehicles);
        StringBuilder plates = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built from the adapter rather than taken from the ListView's children,
            // so rows that are off screen count too. Two vehicles give "ABC 123;DEF 456;", and an
            // empty list gives "".
            View row = list.getAdapter().getView(i, null, list);
            plates.append(((TextView) row.findViewById(R.id.txtRegno)).getText()).append(';');
        }
        return plates.toString();
    }

    @Test
    public void homeListsTheSavedVehiclesOrTheEmptyView() {
        phone.tap("btnMoveToHome");
        assertTrue(visible(R.id.loutNoVehicles));
        assertEquals("", listed());

        // A vehicle saved in an earlier session.
        ContentValues row = new ContentValues();
        row.put("regno", "GHI789");
        row.put("model", "VOLVO 240");
        row.put("color", "PB");
        // The row goes straight into the Vehicles table, bypassing VehicleRegistry, with only
        // regno, model and color set.
        DatabaseHelper.getInstance().getWritableDatabase().insert("Vehicles", null, row);
        // Leaving home and opening it again makes the list read the new row.
        phone.back().tap("btnMoveToHome");
        assertTrue(visible(R.id.loutLstVehicles));
        assertEquals("GHI 789;", listed());
        // The brief line shows the model followed by the color column in parentheses.
        assertTrue(phone.screen().contains("txtVehicleBrief: VOLVO 240 (PB)"));
    }

    @Test
    public void scannedVehiclesAreSavedAndListedWhenHomeIsOpenedAgain() {
        phone.tap("btnMoveToHome");
        scan(ABC123);
        // A successful scan lands on the result screen, which names the plate with a space.
        assertEquals(ScanningResultController.class, phone.top().getClass());
        assertTrue(phone.screen().contains("ABC 123 har lagts till"));
        phone.tap("btnCarInfoOk");
        scan(DEF456);
        // The home list is checked only after home is reopened, which is when it shows both
        // scanned vehicles.
        phone.tap("btnCarInfoOk").back().tap("btnMoveToHome");
        assertTrue(visible(R.id.loutLstVehicles));
        assertEquals("ABC 123;DEF 456;", listed());
    }

    @Test
    public void cameraAllowedAfterTheScanScreenWasRebuiltOpensTheScanner() {
        phone.tap("btnMoveToHome").tap("btnScanFirst").tap("btnScan");
        // The screen is rebuilt, as on a rotation, while the camera question is shown.
        Phone.Screen screen = phone.stack.get(phone.stack.size() - 1);
        // recreate returns a new activity, and the stack entry is updated to it so later lookups
        // reach the rebuilt screen.
        screen.activity = screen.controller.recreate().get();
        shadowOf(screen.activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The answer is delivered to the rebuilt activity, and 0 is
        // PackageManager.PERMISSION_GRANTED. The test expects that activity to start
        // CustomScannerActivity.
        screen.activity.onRequestPermissionsResult(1000, new String[] {Manifest.permission.CAMERA}, new int[] {0});
        assertEquals(CustomScannerActivity.class.getName(),
                shadowOf(screen.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removingACheckedVehicleKeepsTheOther() {
        phone.tap("btnMoveToHome");
        scan(ABC123);
        phone.tap("btnCarInfoOk");
        scan(DEF456);
        // Checks row 0 of the remove list, then asks to remove it. The confirmation is cancelled
        // once and then accepted with btnOk.
        phone.tap("btnCarInfoOk").tap("btnRemoveCar").tap("lstVehicleRemoveList", 0).tap("btnRemoveSelected");
        // The confirmation names the unspaced plate followed by a tab and a dash.
        assertTrue(phone.screen().contains("ABC123\t- "));
        phone.tap("btnCancel").tap("btnRemoveSelected").tap("btnOk");
        phone.back().tap("btnMoveToHome");
        assertEquals("DEF 456;", listed());
    }

    @Test
    public void codeOfTheWrongLengthShowsTheWrongSideMessage() {
        phone.tap("btnMoveToHome").tap("btnScanFirst").tap("btnScan");
        // This text is not 35 characters long, which ScanData rejects, and the app answers with
        // the wrong-side message.
        CameraFrames.scan(phone, "THE BACK SIDE");
        assertEquals(ScanningInfoController.class, phone.top().getClass());
        assertTrue(phone.screen().contains(phone.top().getString(R.string.msg_scan_failed_wrong_side)));
    }

    @Test
    public void scannerTimeoutShowsTheTimeoutError() {
        phone.tap("btnMoveToHome").tap("btnScanFirst").tap("btnScan");
        // null makes CameraFrames wait out the scanner's TIMEOUT extra instead of showing a frame.
        CameraFrames.scan(phone, null);
        assertEquals(ErrorPhoneController.class, phone.top().getClass());
        assertTrue(phone.screen().contains(phone.top().getString(R.string.vScanErr_timeOutText)));
    }

    @Test
    public void unknownVehicleShowsTheErrorScreenAndSavesNothing() {
        phone.tap("btnMoveToHome");
        // The layout matches ABC123 but with plate ZZZ999, which the portal data does not hold.
        scan("00001811218987" + "00" + "ZZZ999" + "2000012345" + "000");
        assertEquals(ErrorPhoneController.class, phone.top().getClass());
        phone.tap("btnOk");
        // Confirming the error leaves home with no saved vehicle.
        assertEquals("", listed());
    }
}
