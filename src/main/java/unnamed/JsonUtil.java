package unnamed;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static final Logger LOGGER = Logger.forClass(JsonUtil.class);

    public static BigDecimal optBigDecimal(JSONObject jsonObject, String name, String subName) {
        BigDecimal amount = null;

        if (!jsonObject.isNull(name)) {
            try {
                // A missing key or a JSON null returns null. new BigDecimal(double) keeps the
                // exact binary value, so 0.1 becomes 0.1000000000000000055.... A missing or
                // non-numeric subName gives NaN, which returns null.
                amount = new BigDecimal(jsonObject.getDouble(name));
            } catch (JSONException e) {
                JSONObject subObject = jsonObject.optJSONObject(name);
                if (subObject != null && !Double.isNaN(subObject.optDouble(subName))) {
                    amount = new BigDecimal(subObject.optDouble(subName));
                }
            }
        }
        return amount;
    }

    /**
     * The int under name, or null when it is missing or JSON null.
     */
    public static Integer optInteger(JSONObject jsonObject, String name) {
        return jsonObject.isNull(name) ? null : Integer.valueOf(jsonObject.optInt(name));
    }
}
