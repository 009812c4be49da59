/*
 * Feeds VehicleInfoParser inline JSON replies and checks the rows VehicleInfoModel builds with the
 * app's resources. The first reply holds only identification, owner-summary and status objects, so
 * the inspection and tax builders return empty lists while the owner rows remain. The second shows
 * that party status codes are turned into resource text in the owner rows.
 */
package com.pelrero.cis.tps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.VehicleInfoModel;
import unnamed.VehicleInfoParser;

/**
 * A reply without the inspection and tax sections gives no rows for them, so the menu leaves them
 * out, while the basic data still has its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionRowsTest {

    @Test
    public void missingSectionsGiveNoRows() {
        // The reply holds only fordonsIdentifikation, fordonetsForvarsuppgifter and
        // fordonetsStatus, with no inspection or tax objects.
        VehicleInfoModel model = (VehicleInfoModel) new VehicleInfoParser().parse("{\"response\":{"
                + "\"fordonsIdentifikation\":{\"regNr\":\"ABC123\",\"fordonsSlagKod\":\"PB\",\"fabrikatTyp\":\"VOLVO V70\",\"chassiNr\":\"X1\",\"fabrikatKod\":\"VOLVO\"},"
                + "\"fordonetsForvarsuppgifter\":{\"brukareFrom\":0,\"agarroll\":\"AGARE\",\"antalBrukare\":2,\"fleraAgare\":false},"
                + "\"fordonetsStatus\":{\"fordonsstatusDatum\":0,\"fordonsstatusKod\":\"ITRAFIK\",\"regNrTidigaraAnvant\":false,\"tekniskaDataKalla\":\"T\"}}}");
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertTrue(model.buildInspectionInfo(res).isEmpty());
        assertTrue(model.buildTaxInfo(res).isEmpty());
        // The second owner row shows antalBrukare, 2, as the text "2".
        assertEquals("2", model.buildOwnerInfo(res).get(1).value);
    }

    @Test
    public void partyStatusCodeStandsInForNameAndAddress() {
        // agare carries only a status, and brukare a status with an empty namn, so both rows must
        // fall back to the status.
        VehicleInfoModel model = (VehicleInfoModel) new VehicleInfoParser().parse("{\"response\":{"
                + "\"agare\":{\"status\":\"UTGÅR\"},\"brukare\":{\"status\":\"AVREG\",\"namn\":\"\"},"
                + "\"fordonsIdentifikation\":{\"regNr\":\"ABC123\",\"fordonsSlagKod\":\"PB\",\"fabrikatTyp\":\"VOLVO V70\",\"chassiNr\":\"X1\",\"fabrikatKod\":\"VOLVO\"},"
                + "\"fordonetsForvarsuppgifter\":{\"brukareFrom\":0,\"agarroll\":\"AGARE\",\"antalBrukare\":2,\"fleraAgare\":false},"
                + "\"fordonetsStatus\":{\"fordonsstatusDatum\":0,\"fordonsstatusKod\":\"ITRAFIK\",\"regNrTidigaraAnvant\":false,\"tekniskaDataKalla\":\"T\"}}}");
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Row 0 is the owner, with UTGÅR shown as "Utgår". Row 1 is the user, with AVREG shown as
        // "Avregistrerad".
        assertEquals("Utgår", model.buildOwnerInfo(res).get(0).value);
        assertEquals("Avregistrerad", model.buildOwnerInfo(res).get(1).value);
    }
}
