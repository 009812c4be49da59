/*
 * Puts one vehicle from the portal's "vehicles" data into the app's VehicleRegistry and opens that
 * vehicle's dashboard. save copies fields from the vehicle's JSON into a VehicleRecord.
 * openDashboard calls save before the app starts, so the home list already holds the vehicle when
 * its row is tapped. The registry singleton is cleared before each test, so vehicles from an
 * earlier test are not listed.
 */
package com.pelrero.cis.tps.ui;

import com.pelrero.cis.tps.Phone;
import com.pelrero.cis.tps.model.ScanData;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import unnamed.DatabaseHelper;
import unnamed.DbSchema;
import unnamed.VehicleRecord;
import unnamed.VehicleRegistry;

/**
 * Saved vehicles of the Portal stand-in and their dashboard, for the jobs that start there.
 */
public abstract class DashboardTestBase extends VehicleInfoTestBase {

    @Before
    public void noSavedVehicles() {
        // JUnit runs the base class's @Before first, so the database singleton is already cleared
        // when the registry is dropped here.
        VehicleRegistry.instance = null;
    }

    /** Saves the stand-in's vehicle as a scan of its registration certificate does. */
    public void save(String plate) throws JSONException {
        JSONObject v = phone.portal.data("vehicles").getJSONObject(plate);
        JSONObject id = v.getJSONObject("fordonsIdentifikation");
        // In openDashboard, save runs before phone.start(), so the database is opened here for the
        // registry to write to.
        DatabaseHelper.init(RuntimeEnvironment.getApplication(), DbSchema.getDatabaseName() + ".db");
        VehicleRecord record = new VehicleRecord(-1, plate, true);
        record.setNote(v.getString("agarePersonNr"));
        // The control code is the entry at index 1 of kontrollkoder, and it is stored as the
        // yellow part's label.
        record.setLabel(v.getJSONArray("kontrollkoder").getString(1), ScanData.PartColor.PART_YELLOW);
        record.setOwner(id.getString("fabrikatTyp"));
        record.setStatus(id.getString("fordonsSlagKod"));
        VehicleRegistry.getInstance().addVehicle(record);
    }

    /** The app started as by a new user with the vehicle saved, on the vehicle's dashboard. */
    public Phone openDashboard(String plate) throws JSONException {
        save(plate);
        // The about and back-home taps pass the first-run screens. Row 0 of lstVehicles is the
        // saved vehicle, because the registry held nothing before save.
        return phone.start().tap("btnAboutOk").tap("btnBackhomeOk").tap("btnMoveToHome").tap("lstVehicles", 0);
    }

    public String text(int id) {
        // This throws ClassCastException if the id is not a TextView, and NullPointerException if
        // the top screen lacks the id.
        return ((android.widget.TextView) phone.top().findViewById(id)).getText().toString();
    }
}
