/*
 * Base for the vehicle-information tests. It gives each test a new Phone after dropping the
 * database, search-history and cache singletons, and stops the phone's portal afterwards.
 * openSearch and openMenu chain the taps a new user makes, so subclasses start from the search
 * screen or a vehicle's section menu. assertShows checks a label and value pair in the screen text
 * that phone.screen returns.
 */
package com.pelrero.cis.tps.ui;

import static org.junit.Assert.assertTrue;

import com.pelrero.cis.tps.Phone;

import org.junit.After;
import org.junit.Before;

import unnamed.DatabaseHelper;
import unnamed.SearchHistoryStore;
import unnamed.VehicleInfoCache;

/**
 * A phone with the Portal stand-in for each test; the singletons that hold the previous test's
 * database and data are forgotten first.
 */
public abstract class VehicleInfoTestBase {

    public Phone phone;

    @Before
    public void newPhone() {
        // Cleared before each new Phone, so no test sees rows or cached replies from the previous
        // one.
        DatabaseHelper.instance = null;
        SearchHistoryStore.instance = null;
        VehicleInfoCache.instance = null;
        phone = new Phone();
    }

    @After
    public void stopPortal() {
        phone.portal.stop();
    }

    /** The app started as by a new user, on the search screen. */
    public Phone openSearch() {
        return phone.start().tap("btnAboutOk").tap("btnBackhomeOk").tap("btnMoveToSearch");
    }

    /** The vehicle searched and its menu of sections opened. */
    public Phone openMenu(String regno) {
        // btnCarInfoOk moves from the vehicle's brief screen to its menu of sections.
        return openSearch().type("edtSearch", regno).tap("btnSearch").tap("btnCarInfoOk");
    }

    /** The screen's list shows the label with the value in the same row. */
    public static void assertShows(Phone phone, String label, String value) {
        String screen = phone.screen();
        // The trailing "\n" matches the whole label, so "Längd, mm" does not match a longer label
        // that starts with it. The value is searched only after the label's position, so "text1:
        // Längd, mm\n…text2: 4823\n" passes.
        int row = screen.indexOf("text1: " + label + "\n");
        assertTrue(screen, row >= 0 && screen.indexOf("text2: " + value + "\n", row) > row);
    }
}
