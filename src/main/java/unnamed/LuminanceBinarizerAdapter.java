/*
 * Gives ResultCollector a BinaryBitmap built through a HybridBinarizer from the inverted luminance
 * source, so the wrapped Reader runs on the negative image.
 */
package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.common.HybridBinarizer;

public class LuminanceBinarizerAdapter extends ResultCollector {
    public LuminanceBinarizerAdapter(Reader source) {
        super(source);
    }

    @Override
    public BinaryBitmap toRequest(LuminanceSource source) {
        return new BinaryBitmap(new HybridBinarizer(source.invert()));
    }
}
