/*
 * Searches plates from the search screen and covers three outcomes. A known plate shows the brief
 * screen, a malformed one gives a toast and stays on the search screen, and a well-formed unknown
 * one leads to the error screen.
 */
package com.pelrero.cis.tps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: search a vehicle from the start screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleSearchTest extends VehicleInfoTestBase {

    @Test
    public void searchShowsTheBriefInformationOrTheError() {
        openSearch();
        // Input typed with a space is accepted, and the brief shows the model and the status with
        // its date.
        phone.type("edtSearch", "DEF 456").tap("btnSearch");
        String brief = phone.screen();
        assertTrue(brief, brief.contains("txtVehicleRegno: DEF 456"));
        assertTrue(brief, brief.contains("txtVehicleModel: SAAB 9-3"));
        assertTrue(brief, brief.contains("txtStatusDate: Avställt (2025-09-12)"));

        // "AB-12" fails the app's own plate check before any request, so a toast shows and
        // ServiceSearchController stays on top.
        phone.back().type("edtSearch", "AB-12").tap("btnSearch");
        assertTrue(phone.screen().contains("toast: Felaktigt registreringsnummer"));
        assertEquals(ServiceSearchController.class, phone.top().getClass());

        // "XYZ999" is well formed but absent from the portal data, so the search reaches the error
        // screen.
        phone.type("edtSearch", "XYZ999").tap("btnSearch");
        assertEquals(ErrorPhoneController.class, phone.top().getClass());
    }
}
