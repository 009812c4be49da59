/*
 * Opens the technical section list of a searched vehicle and checks values in its sub-screens. It
 * then stops the portal and shows the list still opens with values, so they are served from
 * VehicleInfoCache. A second test damages one value object in the portal's data before fetching
 * and checks that the other values still show.
 */
package com.pelrero.cis.tps.ui;

import static org.junit.Assert.assertEquals;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the technical data of a searched vehicle, fetched once and then taken from the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class TechnicalDataTest extends VehicleInfoTestBase {

    @Test
    public void technicalSectionsShowTheValuesAndComeBackFromTheCache() {
        // Row 2 of the vehicle's menu opens the list of technical sections.
        openMenu("ABC123").tap("lstVehicles", 2);
        assertShows(phone.tap("lstVehicles", 1), "Längd, mm", "4823");
        assertShows(phone.back().tap("lstVehicles", 0), "Bränsleförbrukning blandad", "8 l/100 km");

        // With the portal stopped, reopening the technical list and finding values shows they come
        // from the cache, not a new fetch.
        phone.portal.stop();
        phone.back().back().tap("lstVehicles", 2);
        assertEquals(VehicleInfoListTekniskaController.class, phone.top().getClass());
        assertShows(phone.tap("lstVehicles", 6), "Spårvidd axel 2", "1560");
    }

    @Test
    public void valueObjectWithoutItsValueLeavesTheOtherValues() throws JSONException {
        // maxEffekt of the first drivmedel entry becomes an empty object in the portal's data
        // before the app fetches it.
        phone.portal.data("technical").getJSONObject("ABC123").getJSONObject("drivmedelLista")
                .getJSONArray("drivmedel").getJSONObject(0).put("maxEffekt", new JSONObject());
        openMenu("ABC123").tap("lstVehicles", 2);
        assertShows(phone.tap("lstVehicles", 0), "Bränsleförbrukning blandad", "8 l/100 km");
    }
}
