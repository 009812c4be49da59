/*
 * Turns a scanner activity's result code and intent into a ScanResult. The contents are read only
 * when the result is OK and an intent exists, and a zxing Result is wrapped around them with no
 * raw bytes, points or format.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.Result;
import com.pelrero.cis.zxing.CustomScannerActivity;

/**
 * Reads the scanner's reply. Never returns null: a cancelled or timed-out scan has null contents.
 */
public class ScanResultParser {

    public static ScanResult parseResult(int resultCode, Intent data) {
        String contents = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            contents = data.getStringExtra(CustomScannerActivity.SCAN_RESULT);
        }
        return new ScanResult(contents == null ? null : new Result(contents, null, null, null), null);
    }
}
