package unnamed;

import android.content.Intent;

/**
 * ScanResultParser under the name ScanningInfoController uses.
 */
public class dm {

    public static em b(int resultCode, Intent data) {
        return ScanResultParser.parseResult(resultCode, data);
    }
}
