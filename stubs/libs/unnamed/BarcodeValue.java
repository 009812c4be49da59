package unnamed;

import com.google.zxing.pdf417.PDF417Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for zxing's package-private PDF417 BarcodeValue: counts the values read for one
 * cell and gives those read most often.
 */
public final class BarcodeValue {

    public final Map<Integer, Integer> counts = new HashMap<>();

    public void add(int value) {
        counts.merge(value, 1, Integer::sum);
    }

    public int[] toArray() {
        int max = 0;
        List<Integer> values = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > max) {
                max = entry.getValue();
                values.clear();
            }
            if (entry.getValue() == max) {
                values.add(entry.getKey());
            }
        }
        return PDF417Common.toIntArray(values);
    }
}
