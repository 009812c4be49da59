package unnamed;

import com.google.zxing.Result;

/**
 * The scan result under the name ScanningInfoController uses: a() is getContents().
 */
public class em extends ScanResult {

    public em(Result result) {
        super(result, null);
    }

    public String a() {
        return getContents();
    }
}
