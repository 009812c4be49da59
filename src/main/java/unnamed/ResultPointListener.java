/*
 * Callback receiving a finished scan result and lists of result points.
 */
package unnamed;

import com.google.zxing.ResultPoint;

import java.util.List;

public interface ResultPointListener {

  void onResult(ScanResult result);

  void onResultPoints(List<ResultPoint> pass);

}
