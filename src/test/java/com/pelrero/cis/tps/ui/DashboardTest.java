/*
 * Opens a saved vehicle's dashboard through DashboardTestBase and checks where its buttons and
 * menu lead. It also checks the brief vehicle information and the congestion tax screen with its
 * two tabs, daily amounts and tax decisions. Several tests read phone.screen(), whose lines take
 * the form list[row] viewId: text. Some tests edit the portal's congestion or vehicle data after
 * the dashboard is open so that the next fetch fails. ABC123 has congestion data and DEF456 has
 * none.
 */
package com.pelrero.cis.tps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs: a saved vehicle's dashboard, its vehicle information and its congestion tax.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends DashboardTestBase {

    @Test
    public void dashboardOffersTheServicesByItsButtonsAndItsMenu() throws JSONException {
        openDashboard("ABC123");
        assertEquals("ABC 123", text(R.id.txtVehicleRegno));
        assertEquals("VOLVO V70 (PB)", text(R.id.txtVehicleDesc));
        // Parallel arrays: button i and menu row i must both open screens[i]; putting on and
        // taking off share ServiceOnoffStartController.
        String[] buttons = {"imgVehicleInfo", "imgCongestionTax", "imgChangeOwner", "imgVehicleOn", "imgVehicleOff"};
        Class<?>[] screens = {VehicleInfoBriefController.class, ServiceCongestionTaxController.class,
                ServiceOwnershipDetailsController.class, ServiceOnoffStartController.class, ServiceOnoffStartController.class};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(screens[i], phone.tap(buttons[i]).top().getClass());
            // Back to the dashboard, then the menu key, then row i of the menu's dialog list.
            assertEquals(screens[i], phone.back().menuKey().tap("select_dialog_listview", i).top().getClass());
            phone.back();
        }
        phone.back();
        assertEquals(HomeViewController.class, phone.top().getClass());
        // Back on the home screen the vehicle is still listed, and screen() names its row
        // lstVehicles[0].
        assertTrue(phone.screen().contains("lstVehicles[0] txtRegno: ABC 123"));
    }

    @Test
    public void vehicleInformationShowsTheVehiclesBriefScreen() throws JSONException {
        openDashboard("DEF456").tap("imgVehicleInfo");
        assertEquals(VehicleInfoBriefController.class, phone.top().getClass());
        assertEquals("DEF 456", text(R.id.txtVehicleRegno));
        assertTrue(text(R.id.txtStatusDate).startsWith("Avställt"));
    }

    @Test
    public void congestionTaxShowsTheDailyAmountsAndTheDecisions() throws JSONException {
        openDashboard("ABC123").tap("imgCongestionTax");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("txtCongestionChargesFor: Trängselskatt för ABC123\n"));
        // Row 2 of the daily amounts must show its date, four passages and a preliminary amount of
        // 60.
        assertTrue(screen, screen.contains("lstDygnsbelopp[2] txtDatum: 26-12-07\n"
                + "lstDygnsbelopp[2] txtAntalPassager: 4\nlstDygnsbelopp[2] txtPrelBelopp: 60\n"));
        ListView days = phone.top().findViewById(R.id.lstDygnsbelopp);
        View amount = days.getChildAt(0).findViewById(R.id.txtPrelBelopp);
        // After layout the amount cell has a width equal to its column header's, so the rows line
        // up under the header.
        assertTrue(amount.getWidth() > 0);
        assertEquals(phone.top().findViewById(R.id.txtListHeaderPrel).getWidth(), amount.getWidth());

        screen = phone.tab("Skattebeslut").screen();
        assertTrue(screen, screen.contains("txtSkattebeslutInfoText: Beslut om trängselskatt skickas månaden efter passagerna.\n"));
        assertTrue(screen, screen.contains("lstSkattebeslut[0] txtForfallodatum: 2026-12-31\n"));
        assertTrue(screen, screen.contains("lstSkattebeslut[0] txtKvarAttBetala: 135\n"));
        // A hidden OCR number shows a changed label and Ja in place of the number.
        assertTrue(screen, screen.contains("lstSkattebeslut[1] txtOCRNummerLabel: OCR-nummer dolt\nlstSkattebeslut[1] txtOCRNummer: Ja\n"));
        // a hidden decision's row that the list reuses for a shown one gets the plain label back
        ListView decisions = phone.top().findViewById(R.id.lstSkattebeslut);
        // The row built for the hidden decision at position 1 is passed as convertView for
        // position 0, so the adapter must set the plain label back when it reuses the row.
        View reused = decisions.getAdapter().getView(0, decisions.getAdapter().getView(1, null, decisions), decisions);
        assertEquals("OCR-nummer", ((TextView) reused.findViewById(R.id.txtOCRNummerLabel)).getText().toString());
        // A long press on row 0's OCR number opens a dialog whose first item copies the number to
        // the clipboard.
        phone.press("lstSkattebeslut", 0, "txtOCRNummer").tap("select_dialog_listview", 0);
        ClipboardManager clipboard = phone.top().getSystemService(ClipboardManager.class);
        assertEquals("12345678901234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(ServiceCongestionTaxInfo1Controller.class, phone.tap("btnSkattebeslutMoreInfo").top().getClass());
        // Back returns to the congestion screen, where the other tab's more-info button must open
        // the second info screen.
        assertEquals(ServiceCongestionTaxInfo2Controller.class,
                phone.back().tab("Dygnsbelopp").tap("btnDygnsbeloppMoreInfo").top().getClass());
        assertTrue(text(R.id.txtInfoTaxBody1).length() > 0);
    }

    @Test
    public void vehicleWithoutCongestionTaxShowsTheEmptyTexts() throws JSONException {
        // DEF456 has no congestion data, so each tab shows its empty text and hides its list or
        // info layout.
        openDashboard("DEF456").tap("imgCongestionTax");
        assertEquals(View.VISIBLE, phone.find("txtDygnsbeloppEmpty").getVisibility());
        assertEquals(View.GONE, phone.find("lstDygnsbelopp").getVisibility());
        phone.tab("Skattebeslut");
        assertEquals(View.VISIBLE, phone.find("txtSkattebeslutEmpty").getVisibility());
        assertEquals(View.GONE, phone.find("skattebeslutInfoLayout").getVisibility());
    }

    @Test
    public void decisionThatCannotBeReadFailsTheWholeReply() throws JSONException {
        openDashboard("ABC123");
        // A single decision without kvarstaendeBelopp makes the whole reply fail, so the error
        // screen opens instead of the tabs.
        phone.portal.data("congestion").getJSONObject("ABC123").getJSONArray("skattebeslut").getJSONObject(0)
                .remove("kvarstaendeBelopp");
        assertEquals(ErrorPhoneController.class, phone.tap("imgCongestionTax").top().getClass());
    }

    @Test
    public void vehicleThePortalDoesNotKnowShowsTheErrorScreen() throws JSONException {
        openDashboard("ABC123");
        // The vehicle is removed from the portal after the dashboard has opened; the error
        // screen's OK goes back to the dashboard.
        phone.portal.data("vehicles").remove("ABC123");
        assertEquals(ErrorPhoneController.class, phone.tap("imgCongestionTax").top().getClass());
        assertEquals(ServiceDashboardController.class, phone.tap("btnOk").top().getClass());
    }
}
