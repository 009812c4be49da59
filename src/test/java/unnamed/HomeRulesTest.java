/*
 * Checks the rules under the home jobs without the screens. It covers ScanData's fixed slices of a
 * 35-character code, the Luhn check digit, the formatted plate, and how VehicleRegistry writes,
 * marks and deletes rows. Each test starts from a newly opened database with the registry
 * singleton cleared. rows() reads the Vehicles table back with SQL, so the assertions see what was
 * stored rather than the registry's memory.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.pelrero.cis.tps.model.ScanData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the home jobs rest on: the scanned code's fields, the check digit, the plate, the saved rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Before
    public void freshDatabase() {
        DatabaseHelper.instance = null;
        VehicleRegistry.instance = null;
        // Both singletons are dropped first so init opens this test's own database.
        DatabaseHelper.init(RuntimeEnvironment.getApplication(), "tpsdb.db");
    }

    @Test
    public void scanDataSlicesFixedFieldsOfA35CharacterCode() {
        // The code's slices are index 5 to 13 ("811228987"), 16 to 21 ("ABC123", returned by
        // getDateCode) and 22 to 31 ("2123456789"), with 35 characters in all.
        ScanData data = new ScanData("00000811228987XXABC1232123456789ZZZ");
        assertEquals("811228987", data.getOrganizationNumber());
        assertEquals("ABC123", data.getDateCode());
        assertEquals("2123456789", data.getSerialNumber());
        assertEquals(ScanData.PartColor.PART_YELLOW, data.getPartColor());
        try {
            // One character short, at 34, so the constructor must throw IllegalArgumentException,
            // or the assertion below fails the test.
            new ScanData("00000811228987XXABC1232123456789ZZ");
            assertTrue("34 characters accepted", false);
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void luhnDigitCompletesAPersonalNumber() {
        // From the right, 7 doubles to 14 and counts as 5, and so on, so 811228987 sums to 46 and
        // (10 − 6) gives 4. For "18", 8 doubles to 16 and counts as 7, plus 1 gives 8, so the
        // digit is 2. For fifteen nines, 8 × 9 + 7 × 9 = 135, which gives 5.
        assertEquals("4", LuhnCheckDigit.computeCheckDigit("811228987"));
        // an even number of digits is doubled from the right, as an odd one is
        assertEquals("2", LuhnCheckDigit.computeCheckDigit("18"));
        // a sum above 100 still gives one digit
        assertEquals("5", LuhnCheckDigit.computeCheckDigit("999999999999999"));
    }

    @Test
    public void plateIsUppercasedWithASpaceOnlyWhenSixCharacters() {
        // Six characters are uppercased and split 3 + 3. Five are returned as given, without even
        // uppercasing.
        assertEquals("ABC 123", new VehicleRecord(-1, "abc123", true).getFormattedPlate());
        assertEquals("abc12", new VehicleRecord(-1, "abc12", true).getFormattedPlate());
    }

    @Test
    public void registryWritesMarksAndDeletesVehicleRows() {
        VehicleRegistry registry = VehicleRegistry.getInstance();
        VehicleRecord car = new VehicleRecord(-1, "ABC123", true);
        car.setLabel("2123456789", ScanData.PartColor.PART_YELLOW);
        assertTrue(registry.addVehicle(car));
        // The same plate scanned again replaces the row instead of failing on the unique plate.
        assertTrue(registry.addVehicle(new VehicleRecord(-1, "ABC123", true)));
        assertTrue(registry.addVehicle(new VehicleRecord(-1, "DEF456", true)));
        // Each row reads regno:isnew:controlCodeY. ABC123's control code is null because the
        // second add replaced the row that had the label.
        assertEquals("ABC123:1:null DEF456:1:null", rows());

        registry.findVehicle("DEF456").setInactive();
        // After setInactive and checkVehicles, DEF456's isnew reads 0 in the table.
        registry.checkVehicles();
        registry.removeVehicle("ABC123");
        assertEquals("DEF456:0:null", rows());
        // Reloading from the database keeps one vehicle, and the inactive mark survives the
        // reload.
        registry.loadVehicles();
        assertEquals(1, registry.vehicleCount());
        assertFalse(registry.findVehicle("DEF456").isActive());
        assertNull(registry.findVehicle("ABC123"));
    }

    private static String rows() {
        Cursor c = DatabaseHelper.getInstance().getReadableDatabase()
                .rawQuery("SELECT regno, isnew, controlCodeY FROM Vehicles ORDER BY regno", null);
        StringBuilder s = new StringBuilder();
        while (c.moveToNext()) {
            // getString on a NULL column gives null, which StringBuilder appends as "null".
            s.append(s.length() > 0 ? " " : "").append(c.getString(0)).append(':').append(c.getInt(1)).append(':').append(c.getString(2));
        }
        c.close();
        return s.toString();
    }
}
