/*
 * Finds the dialog Robolectric recorded last and checks that it is a showing DatePickerDialog. It
 * sets the ISO date parsed from the text, clicks OK and lets the phone settle, so the screen's
 * date listener has run before the caller goes on.
 */
package com.pelrero.cis.tps.ui;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.pelrero.cis.tps.Phone;

import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Picks a date in the date dialog that the screen shows, as a user does, and presses OK. */
public final class DateDialog {

    /** The date as yyyy-mm-dd. */
    public static void pick(Phone phone, String date) {
        if (!(ShadowDialog.getLatestDialog() instanceof DatePickerDialog) || !ShadowDialog.getLatestDialog().isShowing()) {
            throw new IllegalStateException("no date dialog is open");
        }
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.parse(date);
        // DatePicker months start at 0, so the month of "2000-03-05" is set as 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
    }
}
