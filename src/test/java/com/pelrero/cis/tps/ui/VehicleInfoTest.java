/*
 * Walks from a searched vehicle's menu into each information section and checks one label and
 * value pair per screen with assertShows. It also checks that the owner screen's SMS button sends
 * an intent outside the app, which phone.outside records, carrying the plate.
 */
package com.pelrero.cis.tps.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the vehicle's information, from the brief screen through the menu to each section.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleInfoTest extends VehicleInfoTestBase {

    @Test
    public void sectionsShowTheVehiclesValues() {
        openMenu("ABC123");
        assertShows(phone.tap("lstVehicles", 1), "Identifieringsnummer", "YV1SW58K0A1123456");
        assertShows(phone.back().tap("lstVehicles", 3), "Mätarställning", "18734");
        assertShows(phone.back().tap("lstVehicles", 4), "Årsskatt", "1200");
        // Menu row 0 opens a second list, and its rows 0 to 3 each open a party or plate section.
        phone.back().tap("lstVehicles", 0);
        assertShows(phone.tap("lstVehicles", 0), "Namn", "Bertil Berg");
        assertShows(phone.back().tap("lstVehicles", 1), "Kreditgivare", "Bilfinans AB");
        assertShows(phone.back().tap("lstVehicles", 2), "Försäkringsbolag", "Trygga Försäkringar AB");
        assertShows(phone.back().tap("lstVehicles", 3), "Skyltformat fram", "SE");
    }

    @Test
    public void ownerScreenSendsTheRegistrationNumberBySms() {
        openMenu("PQR678").tap("lstVehicles", 0).tap("lstVehicles", 0);
        assertEquals(OwnerInfoController.class, phone.top().getClass());
        phone.tap("btnOwner_SendSms");
        // phone.outside holds the intents the app sent out of the app, and the SMS is the first.
        Intent sms = phone.outside.get(0);
        // The intent uses the smsto scheme with 71640, and its body is the plate without a space.
        assertEquals("smsto:71640", sms.getDataString());
        assertEquals("PQR678", sms.getStringExtra("sms_body"));
    }
}
