/*
 * Drives the app interactively. main runs this class through JUnitCore, and its single test then
 * loops over standard input. Each line is split into at most three words, passed to the matching
 * Phone, DateDialog or CameraFrames call, and followed by a fresh print of phone.screen().
 * Phone.Refused and other runtime exceptions are printed and the loop goes on, so one bad command
 * never ends a session. Blank lines and unknown commands skip the reprint.
 */
package com.pelrero.cis.tps;

import com.pelrero.cis.zxing.CameraFrames;
import com.pelrero.cis.tps.ui.DateDialog;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The start: runs the app in Robolectric, as a phone would, and prints each screen. It reads
 * commands from standard input, one a line:
 *   tap ID | tap LIST-ID ROW | press LIST-ID ROW [VIEW-ID] | type ID TEXT | menu ITEM-ID | back
 *   scan TEXT (the camera sees a barcode of TEXT) | scan (it sees none until the scanner gives up)
 *   menu (the menu key) | tab LABEL
 *   date YYYY-MM-DD (picks the date in the open date dialog)
 *   start (opens the app again, e.g. after back has closed it)
 * After each command it lets the app's work finish and prints the screen again; the end of the
 * input ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    public static void main(String[] args) throws Exception {
        // Running through JUnitCore rather than calling run() directly lets RobolectricTestRunner
        // build the Android environment first.
        Result result = JUnitCore.runClasses(StartRunner.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exits with 1 if the test failed, e.g. when a command throws a checked exception that the
        // loop does not catch.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Phone phone = new Phone().start();
        System.out.print(phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            // The limit of 3 keeps the rest of the line in words[2], so "type ID TEXT" keeps its
            // spaces; a missing word makes words[1] or words[2] throw
            // ArrayIndexOutOfBoundsException, which is printed as an error below.
            String[] words = line.trim().split("\\s+", 3);
            System.out.println("> " + line.trim());
            try {
                switch (words[0]) {
                    case "tap":
                        if (words.length > 2) {
                            phone.tap(words[1], Integer.parseInt(words[2]));
                        } else {
                            phone.tap(words[1]);
                        }
                        break;
                    case "press":
                        // For press, words[2] still holds "ROW [VIEW-ID]", so it is split once
                        // more.
                        String[] row = words[2].split("\\s+");
                        if (row.length > 1) {
                            phone.press(words[1], Integer.parseInt(row[0]), row[1]);
                        } else {
                            phone.press(words[1], Integer.parseInt(row[0]));
                        }
                        break;
                    case "type":
                        phone.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "menu":
                        if (words.length > 1) {
                            phone.menu(words[1]);
                        } else {
                            phone.menuKey();
                        }
                        break;
                    case "tab":
                        phone.tab(words[1]);
                        break;
                    case "date":
                        DateDialog.pick(phone, words[1]);
                        break;
                    case "back":
                        phone.back();
                        break;
                    case "start":
                        phone.start();
                        break;
                    case "scan":
                        // substring(5) drops "scan" and the one whitespace after it, and trim
                        // removes any more; with no text, null means the camera sees no barcode.
                        CameraFrames.scan(phone, words.length > 1 ? line.trim().substring(5).trim() : null);
                        break;
                    // Blank lines and unknown commands continue straight to the next input line
                    // without reprinting the screen.
                    case "":
                        continue;
                    default:
                        System.out.println("unknown command: " + words[0]);
                        continue;
                }
            } catch (Phone.Refused e) {
                System.out.println(e.getMessage());
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            System.out.print(phone.screen());
        }
    }
}
