/*
 * Walks the change of owner through the screens with the Phone from DashboardTestBase. toSeller
 * reaches the seller's form through a simulated scan of the certificate code, and party fills in
 * one party's form and has the Portal check it. The tests then confirm, abort or meet errors, and
 * check the results both on screen and in the portal's vehicle data. Some tests edit that data
 * midway so that a later Portal check fails. One test checks PartyInputData's own validation
 * without any screen.
 */
package com.pelrero.cis.tps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pelrero.cis.tps.Phone;
import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.model.PartyInputData;
import com.pelrero.cis.zxing.CameraFrames;
import com.pelrero.cis.zxing.CustomScannerActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.GregorianCalendar;

/**
 * Job: the change of owner of a saved vehicle, from its dashboard to the Portal's registration.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeOwnerTest extends DashboardTestBase {

    /**
     * ANNA is the owner of the vehicles and so the seller; BERTIL is the buyer.
     */
    private static final String ANNA = "8112189876", BERTIL = "7501011238";

    /**
     * Three years ahead, so any check that the date lies after today passes.
     */
    private static final String FUTURE = LocalDate.now().plusYears(3).toString();

    /** The code of the registration certificate's part: owner, plate and control code. */
    private static String code(String owner, String plate, String controlCode) {
        // E.g. code(ANNA, "ABC123", "2000012345") joins 00000, the first nine digits 811218987,
        // 00, ABC123, 2000012345 and 000; only the owner's first nine digits go in.
        return "00000" + owner.substring(0, 9) + "00" + plate + controlCode + "000";
    }

    private JSONObject vehicle(String plate) throws JSONException {
        return phone.portal.data("vehicles").getJSONObject(plate);
    }

    /** From the dashboard through the scan of the yellow part and the status, to the seller's data. */
    private Phone toSeller(String plate, String yellow) throws JSONException {
        // Dashboard, then change owner, then on to the seller, then the scan button that opens the
        // scanner.
        openDashboard(plate).tap("imgChangeOwner").tap("btnGoToSeller").tap("btnOwnerScan");
        // The scanner sees the yellow part's code with ANNA as owner.
        CameraFrames.scan(phone, code(ANNA, plate, yellow));
        return phone.tap("btnChOwnStatusContinue");
    }

    /** Fills in a party's data and lets the Portal check it. */
    private Phone party(String personalNo, String refNo, String date) {
        // null stands for the seller, whose person number is already filled in; the buyer's number
        // must be typed.
        if (personalNo != null) {
            phone.type("edtPartyPersonalNoBuyer", personalNo);
        }
        // Tapping the date field opens the date dialog that DateDialog.pick answers.
        phone.type("edtPartyRefNo", refNo).tap("edtLicExpDate");
        DateDialog.pick(phone, date);
        return phone.tap("btnPartyCheck");
    }

    @Test
    public void vehicleInTrafficChangesOwner() throws JSONException {
        toSeller("ABC123", "2000012345");
        assertEquals("811218-9876", text(R.id.edtPartyPersonalNo));
        // The seller with a valid nine-digit reference and a later date passes the Portal's check.
        party(null, "123456789", FUTURE);
        assertEquals(getString(R.string.vServiceOwnership_txtLicCheckSeller), text(R.id.txtLicCheckWho));
        phone.tap("btnOwnershipPartyCheckOk");
        party(BERTIL, "234567891", FUTURE).tap("btnOwnershipPartyCheckOk");
        // ABC123 is in traffic, so the app warns of its status; ignoring the option keeps that
        // status, as the stored ITRAFIK shows at the end.
        assertEquals(getString(R.string.vServiceOwnership_txtWarnStatusOn), text(R.id.text));
        phone.tap("btnIgnoreRegOption");
        assertEquals("ABC123 - VOLVO V70 (PB)", text(R.id.txtChgOwnConfirmVehicleTitle));
        phone.tap("btnChgOwnConfirmDo");
        assertEquals("Ägarbytet för ABC123 är registrerat. Ny ägare är Bertil Berg.", text(R.id.txtChOwnerResult));

        phone.tap("btnChOwnBackToHome");
        assertEquals(HomeViewController.class, phone.top().getClass());
        // The sold vehicle is no longer in the home list.
        assertFalse(phone.screen().contains("ABC 123"));
        assertEquals(BERTIL, vehicle("ABC123").getString("agarePersonNr"));
        assertEquals("ITRAFIK", vehicle("ABC123").getJSONObject("fordonetsStatus").getString("fordonsstatusKod"));
    }

    @Test
    public void partyInputNeedsAValidPersonNumberANineDigitReferenceAndALaterDate() {
        // Tomorrow at midnight local time, the earliest date the test uses as a later date.
        GregorianCalendar later = GregorianCalendar.from(LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()));
        assertEquals(ANNA, new PartyInputData(ANNA, "123456789", later).getIdentityNumber());
        // This number differs from ANNA only in its last digit and is refused, as are an
        // eight-digit reference and a past date.
        assertThrows(IllegalArgumentException.class, () -> new PartyInputData("8112189875", "123456789", later));
        assertThrows(IllegalArgumentException.class, () -> new PartyInputData(ANNA, "12345678", later));
        assertThrows(IllegalArgumentException.class, () -> new PartyInputData(ANNA, "123456789", new GregorianCalendar(2020, 0, 15)));
    }

    @Test
    public void wrongInputIsNotSentAndAPartyThePortalRejectsGetsItsError() throws JSONException {
        toSeller("GHI789", "2000024680");
        // An eight-digit reference is caught before anything is sent, and ErrorController shows
        // the input-failure message.
        party(null, "12345678", FUTURE);
        assertEquals(ErrorController.class, phone.top().getClass());
        assertEquals(getString(R.string.vServiceOwnership_txtInputFailMsg), text(R.id.txtErrorReport));
        phone.tap("btnErr");
        // This reference passes the local check but the Portal refuses it; the error screen's OK
        // goes back to the party form.
        party(null, "234567891", FUTURE);
        assertEquals(ErrorPhoneController.class, phone.top().getClass());
        assertEquals(getString(R.string.vServiceOwnership_txtInputFailHeading), text(R.id.txtErrorHeader));
        assertEquals(ServiceOwnershipPartyInfoController.class, phone.tap("btnOk").top().getClass());
    }

    @Test
    public void vehicleOffTheRoadWithObstaclesWarnsOfTheBanAndChangesOwnerPastIt() throws JSONException {
        toSeller("GHI789", "2000024680");
        // GHI789 is off the road, so the status warning differs, and btnChgRegOption leads to the
        // ban warning before the confirmation.
        party(null, "123456789", FUTURE).tap("btnOwnershipPartyCheckOk");
        party(BERTIL, "234567891", FUTURE).tap("btnOwnershipPartyCheckOk");
        assertEquals(getString(R.string.vServiceOwnership_txtWarnStatusOff), text(R.id.text));
        phone.tap("btnChgRegOption");
        assertTrue(text(R.id.txtChgOwnerBannedWarning).startsWith("Fordonet har inte besiktigats i tid."));
        phone.tap("btnChgOwnIgnoreBan").tap("btnChgOwnConfirmDo");
        assertTrue(text(R.id.txtChOwnerResult).endsWith("Fordonet GHI789 är nu påställt."));
        assertEquals(BERTIL, vehicle("GHI789").getString("agarePersonNr"));
    }

    @Test
    public void abortReturnsToTheVehiclesDashboard() throws JSONException {
        toSeller("ABC123", "2000012345").tap("btnAbort");
        assertEquals(ServiceDashboardController.class, phone.top().getClass());
        assertEquals("ABC 123", text(R.id.txtVehicleRegno));
        assertEquals(ANNA, vehicle("ABC123").getString("agarePersonNr"));
    }

    @Test
    public void ownerChangeCheckThePortalRefusesShowsItsErrorAndEndsOnTheDashboard() throws JSONException {
        toSeller("ABC123", "2000012345");
        party(null, "123456789", FUTURE).tap("btnOwnershipPartyCheckOk");
        party(BERTIL, "234567891", FUTURE).tap("btnOwnershipPartyCheckOk");
        // Blocking BERTIL in the portal's data after both parties have passed makes the check that
        // follows fail, and the owner stays ANNA.
        phone.portal.data("portal").getJSONObject("personer").getJSONObject(BERTIL).put("sparrad", true);
        phone.tap("btnChgRegOption");
        assertEquals(getString(R.string.vServiceOwnership_txtStatusHeading), text(R.id.txtErrorHeader));
        assertEquals(ServiceDashboardController.class, phone.tap("btnOk").top().getClass());
        assertEquals(ANNA, vehicle("ABC123").getString("agarePersonNr"));
    }

    @Test
    public void bluePartAndAnotherVehiclesCertificateGetTheirErrors() throws JSONException {
        openDashboard("GHI789").tap("imgChangeOwner").tap("btnGoToSeller").tap("btnOwnerScan");
        // The same vehicle, but a control code that differs from the yellow one in its first digit
        // gets the wrong-part message.
        CameraFrames.scan(phone, code(ANNA, "GHI789", "1000024680"));
        assertEquals(getString(R.string.vServiceOwnership_txtWrongpartMsg), text(R.id.txtErrorMessage));
        phone.tap("btnOk").tap("btnOwnerScan");
        // A valid yellow code for ABC123 while GHI789's dashboard is open gets the wrong-vehicle
        // message, and OK returns to the scanner.
        CameraFrames.scan(phone, code(ANNA, "ABC123", "2000012345"));
        assertEquals(getString(R.string.vServiceOwnership_txtWrongVehicle), text(R.id.txtErrorMessage));
        assertEquals(CustomScannerActivity.class, phone.tap("btnOk").top().getClass());
    }

    /**
     * Resolves the string on the current top activity, so the tests compare against the app's own
     * resources.
     */
    private String getString(int id) {
        return phone.top().getString(id);
    }
}
