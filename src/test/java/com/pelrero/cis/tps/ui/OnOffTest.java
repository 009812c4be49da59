/*
 * Drives the off-road and on-road flows from a saved vehicle's dashboard. It checks both the
 * screens shown and the status code the portal ends up holding. By the assertions after a rejected
 * or cancelled change, ABC123 starts as ITRAFIK and GHI789 as AVST. status reads the portal's JSON
 * directly, so each test compares against what the app's request changed rather than what it
 * displays.
 */
package com.pelrero.cis.tps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrero.cis.tps.R;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs: take a saved vehicle off the road and put one back on, from its dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class OnOffTest extends DashboardTestBase {

    /** The vehicle's status as the Portal stand-in holds it. */
    private String status(String plate) throws JSONException {
        return phone.portal.data("vehicles").getJSONObject(plate).getJSONObject("fordonetsStatus").getString("fordonsstatusKod");
    }

    @Test
    public void vehicleInTrafficGoesOffTheRoad() throws JSONException {
        // imgVehicleOff opens the off-road screen, which names the plate with a space.
        openDashboard("ABC123").tap("imgVehicleOff");
        assertEquals("ABC 123", text(R.id.txtOnoffVehicleRegno));
        assertTrue(phone.tap("btnOnoffDetails").screen().contains("txtOnoffDetailsBody: När du ställer av"));
        // Back from the details returns to the off-road screen, and continuing brings the accept
        // popup.
        assertEquals(ServiceOnOffAcceptPopupController.class, phone.back().tap("btnOnoffContinue").top().getClass());
        phone.tap("btnOnoffAcceptPopup");
        assertEquals("Fordonet ABC123 är nu avställt.", text(R.id.txtOnoffConfirmationTip));
        // The portal's status changes only once the popup is accepted.
        assertEquals("AVST", status("ABC123"));
        assertEquals(ServiceDashboardController.class, phone.tap("btnOnoffConfirm").top().getClass());
    }

    @Test
    public void vehicleOffTheRoadGoesBackOnPastItsObstacles() throws JSONException {
        openDashboard("GHI789").tap("imgVehicleOn").tap("btnOnoffContinue");
        // GHI789 meets an obstacle message about a late inspection. btnOnAccept goes past it to
        // the same accept popup.
        assertTrue(text(R.id.txtMessage).startsWith("Fordonet har inte besiktigats i tid."));
        phone.tap("btnOnAccept").tap("btnOnoffAcceptPopup");
        assertEquals("Fordonet GHI789 är nu påställt.", text(R.id.txtOnoffConfirmationTip));
        assertEquals("ITRAFIK", status("GHI789"));
    }

    @Test
    public void rejectingTheObstaclesReturnsToTheDashboard() throws JSONException {
        // Rejecting the obstacle returns to the dashboard without any change, so the status stays
        // AVST.
        openDashboard("GHI789").tap("imgVehicleOn").tap("btnOnoffContinue").tap("btnOnReject");
        assertEquals(ServiceDashboardController.class, phone.top().getClass());
        assertEquals("AVST", status("GHI789"));
    }

    @Test
    public void decliningThePopupAsksBeforeReturningToTheDashboard() throws JSONException {
        // Declining the popup first asks for confirmation: btnCancel goes back to the popup, and
        // btnOk leaves to the dashboard with the status unchanged.
        openDashboard("ABC123").tap("imgVehicleOff").tap("btnOnoffContinue").tap("btnOnoffCancelPopup");
        assertEquals(ServiceOnOffCancelConfirm.class, phone.top().getClass());
        assertEquals(ServiceOnOffAcceptPopupController.class, phone.tap("btnCancel").top().getClass());
        phone.tap("btnOnoffCancelPopup").tap("btnOk");
        assertEquals(ServiceDashboardController.class, phone.top().getClass());
        assertEquals("ITRAFIK", status("ABC123"));
    }

    @Test
    public void statusThatDoesNotAllowTheChangeGetsThePortalsRefusal() throws JSONException {
        // ABC123 is already in traffic, so asking to put it on the road shows the portal's refusal
        // on the error screen, and OK returns to the dashboard.
        openDashboard("ABC123").tap("imgVehicleOn").tap("btnOnoffContinue");
        assertEquals(ErrorPhoneController.class, phone.top().getClass());
        assertEquals(ServiceDashboardController.class, phone.tap("btnOk").top().getClass());
    }
}
