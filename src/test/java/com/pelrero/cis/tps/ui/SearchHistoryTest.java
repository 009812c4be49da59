/*
 * Checks the search history both through the screens and on SearchHistoryStore directly. The first
 * test searches two plates, reopens the search screen to see them newest first, searches again
 * from a history row, and removes one by long press. The second fills the store with six timed
 * entries and checks that trim keeps the five newest.
 */
package com.pelrero.cis.tps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DatabaseHelper;
import unnamed.DbSchema;
import unnamed.SearchHistoryItem;
import unnamed.SearchHistoryStore;

/**
 * Job: the last searches stay listed, can be searched again and removed.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest extends VehicleInfoTestBase {

    @Test
    public void historyIsKeptSearchedAgainAndRemoved() {
        openSearch();
        phone.type("edtSearch", "ABC123").tap("btnSearch").back();
        // Two backs leave the search screen, and btnMoveToSearch opens it again so the history
        // list is read afresh, with the latest search at index 0.
        phone.type("edtSearch", "DEF456").tap("btnSearch").back().back().tap("btnMoveToSearch");
        String list = phone.screen();
        assertTrue(list, list.contains("lstSearchHistoryVehicles[0] txtRegno: DEF 456"));
        assertTrue(list, list.contains("lstSearchHistoryVehicles[1] txtRegno: ABC 123"));

        // Row 1 is ABC123, and tapping it searches again, showing that vehicle's brief.
        phone.tap("lstSearchHistoryVehicles", 1);
        assertTrue(phone.screen().contains("txtVehicleModel: VOLVO V70"));

        // A long press opens a choice dialog, and its item 0 removes the entry, as the following
        // assertions show.
        phone.back().press("lstSearchHistoryVehicles", 0).tap("select_dialog_listview", 0);
        list = phone.back().tap("btnMoveToSearch").screen();
        assertFalse(list, list.contains("DEF 456"));
        assertTrue(list, list.contains("lstSearchHistoryVehicles[0] txtRegno: ABC 123"));
    }

    @Test
    public void onlyTheFiveNewestSearchesAreKept() {
        // The store is used without starting the app, so the database is opened here first.
        DatabaseHelper.init(RuntimeEnvironment.getApplication(), DbSchema.getDatabaseName() + ".db");
        SearchHistoryStore store = SearchHistoryStore.getInstance();
        for (int i = 1; i <= 6; i++) {
            SearchHistoryItem item = new SearchHistoryItem(-1L, "ABC12" + i, true);
            // lastSearched runs 1 to 6, making ABC126 the newest and ABC121 the oldest.
            item.setLastSearched(i);
            store.add(item);
        }
        // fetch reloads from the database after trim, so size counts the stored rows. Six added
        // minus the oldest, ABC121, leaves five, ordered ABC126 down to ABC122.
        store.trim();
        store.fetch();
        assertEquals(5, store.size());
        assertEquals("ABC126", store.getItems().get(0).getRegNumber());
        assertEquals("ABC122", store.getItems().get(4).getRegNumber());
    }
}
