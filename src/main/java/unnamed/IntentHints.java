/*
 * Builds a ZXing decode-hint map from an Intent's extras, using each DecodeHintType's enum name as
 * the extras key. CHARACTER_SET, NEED_RESULT_POINT_CALLBACK and POSSIBLE_FORMATS are never read
 * from the extras.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class IntentHints {
    public static final String TAG = "uk";
    public static final Pattern COMMA_PATTERN = Pattern.compile(",");

    public static Map<DecodeHintType, Object> parseHints(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Null means the Intent has no extras at all; extras that match no hint give an empty map
        // instead.
        if (bundle != null && !bundle.isEmpty()) {
            Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
            DecodeHintType[] values = DecodeHintType.values();
            for (DecodeHintType hintType : values) {
                if (hintType != DecodeHintType.CHARACTER_SET && hintType != DecodeHintType.NEED_RESULT_POINT_CALLBACK && hintType != DecodeHintType.POSSIBLE_FORMATS) {
                    String hintName = hintType.name();
                    if (bundle.containsKey(hintName)) {
                        // Void-typed hints are flags: the key's presence alone stores
                        // Boolean.TRUE, whatever value the key holds.
                        if (hintType.getValueType().equals(Void.class)) {
                            hints.put(hintType, Boolean.TRUE);
                        } else {
                            Object hintData = bundle.get(hintName);
                            // A value of the wrong type, such as a String under a hint whose value
                            // type is Boolean, is logged and dropped instead of failing the whole
                            // parse.
                            if (hintType.getValueType().isInstance(hintData)) {
                                hints.put(hintType, hintData);
                            } else {
                                Log.w(TAG, "Ignoring hint " + hintType + " because it is not assignable from " + hintData);
                            }
                        }
                    }
                }
            }

            Log.i(TAG, "Hints from the Intent: " + hints);
            return hints;
        } else {
            return null;
        }
    }
}
