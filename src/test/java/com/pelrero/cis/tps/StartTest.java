/*
 * Covers the app's start: the about screen on a first run, the news on later runs, and the error
 * screens when the portal is down or an error carries a support number. Each test drives a fresh
 * Phone, whose portal data can be edited before or after the app reads it. The tests inspect its
 * top activity and its views by id name.
 */
package com.pelrero.cis.tps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelrero.cis.tps.networking.RequestError;
import com.pelrero.cis.tps.ui.AppAboutController;
import com.pelrero.cis.tps.ui.ErrorController;
import com.pelrero.cis.tps.ui.ErrorPhoneController;
import com.pelrero.cis.tps.ui.StartViewController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ErrorIntents;
import unnamed.TextResources;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Phone phone = new Phone();

    @After
    public void stopPortal() {
        phone.portal.stop();
    }

    /**
     * Reads a view's text on the current screen by its id name; the view must be a TextView or the
     * cast fails.
     */
    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** A first run, then the app is left and started again. */
    private void laterRun() {
        // First run: leave the about and back-home screens, then back closes the app, so the next
        // start() is a later run.
        phone.start().tap("btnAboutOk").tap("btnBackhomeOk").back();
        phone.start();
    }

    @Test
    public void firstRunCopiesTheTextsAndShowsTheAboutScreen() {
        phone.start();

        assertTrue(phone.top() instanceof AppAboutController);
        assertTrue(text("txtAboutOverviewHeader").startsWith("Med appen"));
        // The first run copies the texts into TextResources, and the date is among them.
        assertEquals("Mon, 01 Dec 2025 00:00:00 GMT", TextResources.getText("date"));
    }

    @Test
    public void laterRunShowsTheStartScreenWithTheNews() {
        laterRun();

        assertTrue(phone.top() instanceof StartViewController);
        assertEquals(View.VISIBLE, phone.find("loutNewsFrame").getVisibility());
        assertEquals("Välkommen! Nu kan du ställa på och av ditt fordon direkt i appen.", text("txtNewsfeed"));
    }

    @Test
    public void comingBackToTheStartScreenFetchesNothingAgain() {
        laterRun();
        // The news is removed only after the start screen has shown it. The frame still shows
        // after leaving and coming back, so the screen kept what it had instead of fetching again.
        phone.portal.data("portal").remove("nyheter");
        phone.tap("btnMoveToHome").back();

        assertTrue(phone.top() instanceof StartViewController);
        assertEquals(View.VISIBLE, phone.find("loutNewsFrame").getVisibility());
    }

    @Test
    public void noNewsHidesTheNewsFrame() {
        // Removed before the first start, so the start screen never gets any news.
        phone.portal.data("portal").remove("nyheter");
        laterRun();

        assertTrue(phone.top() instanceof StartViewController);
        assertEquals(View.GONE, phone.find("loutNewsFrame").getVisibility());
    }

    @Test
    public void unreachablePortalShowsTheErrorScreen() {
        // Stopping the portal before start makes the first request fail, which must lead to
        // ErrorController.
        phone.portal.stop();
        phone.start();

        assertTrue(phone.top() instanceof ErrorController);
        assertEquals("Servern svarar inte. Försök igen senare.", text("txtErrorReport"));
    }

    @Test
    public void errorWithSupportNumberOffersTheCall() {
        laterRun();
        RequestError error = new RequestError(RequestError.ErrorType.ERR_UNKNOWN, 400, "Fordonet finns inte.");
        error.setPhoneNumber("0771-14 15 16");
        // The error travels as an intent extra under this key; settle lets the error screen open.
        ErrorIntents.showError(new Intent().putExtra("com.pelrero.cis.tps.error", error), phone.top());
        phone.settle();

        assertTrue(phone.top() instanceof ErrorPhoneController);
        assertEquals("Fordonet finns inte.", text("txtErrorMessage"));
        // btnCall asks first and btnOk confirms; the dial intent must then be the first entry in
        // phone.outside.
        phone.tap("btnCall").tap("btnOk");
        Intent dial = phone.outside.get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0771-14 15 16", dial.getData().toString());
    }
}
