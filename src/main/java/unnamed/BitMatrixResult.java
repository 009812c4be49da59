/*
 * Pairs a ZXing BitMatrix with a list of ResultPoint arrays, held in final public fields and also
 * returned by getters; the constructor stores both references as given.
 */
package unnamed;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.List;

public final class BitMatrixResult {
	public final BitMatrix bits;
	public final List<ResultPoint[]> points;

	public BitMatrixResult(BitMatrix bits, List<ResultPoint[]> points) {
		this.bits = bits;
		this.points = points;
	}

	public BitMatrix getBits() {
		return this.bits;
	}

	public List<ResultPoint[]> getPoints() {
		return this.points;
	}
}
