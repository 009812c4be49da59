package unnamed;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Forwards possible result points to a {@link ResultCollector}, if one is set.
 */
public class ResultPointForwarder implements ResultPointCallback {

	public ResultCollector callback;
	
	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		// With no collector set, points are silently dropped.
		if (callback != null) {
			callback.foundPossibleResultPoint(point);
		}
	}


	/**
	 * Sets the collector that receives the forwarded points.
	 * 
	 * @param callback
	 */
	public void setCallback(ResultCollector callback) {
		this.callback = callback;	
	}
}
