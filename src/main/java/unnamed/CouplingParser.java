/*
 * Reads one coupling JSON object into an AxleWeightData. Plain-string replies give null, so
 * results come only from parseJsonObject, and any JSON error turns the whole result into null with
 * the error reported.
 */
package unnamed;

import com.pelrero.cis.tps.networking.RequestError;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class CouplingParser extends ResponseParser {
    public static final Logger LOG = Logger.forClass(CouplingParser.class);

    @Override
    public Object parseString(String str) {
        return null;
    }

    public Object parseJsonObject(JSONObject jsonObject) {
        AxleWeightData data;
        try {
            data = new AxleWeightData();
            // getString throws when kopplingsKod is missing. The catch then reports ERR_PARSING
            // and the whole result becomes null, not a partial object.
            data.setName(jsonObject.getString("kopplingsKod"));
            // Each int is set only when its key is present and non-null. Otherwise the setter is
            // never called.
            if (!jsonObject.isNull("kopplingsavstandEU")) {
                // Because of the isNull check, optInt only sees keys that hold a value. A missing
                // key leaves the field at the object's default instead of setting 0.
                data.setAxleWeight(jsonObject.optInt("kopplingsavstandEU"));
            }
            if (!jsonObject.isNull("maxKopplingsavstandEU")) {
                data.setAxleGroupWeight(jsonObject.optInt("maxKopplingsavstandEU"));
            }
            if (!jsonObject.isNull("nationelltKopplingsavstand")) {
                data.setAxleDistance(jsonObject.optInt("nationelltKopplingsavstand"));
            }
            // The five decimal values are looked up under each key's "value" entry. They are then
            // passed to their setters unconditionally, present or not.
            BigDecimal ingenuityFactor = JsonUtil.optBigDecimal(jsonObject, "dcvarde", "value");
            BigDecimal weight = JsonUtil.optBigDecimal(jsonObject, "svarde", "value");
            BigDecimal upperApproval = JsonUtil.optBigDecimal(jsonObject, "uvarde", "value");
            BigDecimal vAirValue = JsonUtil.optBigDecimal(jsonObject, "vluftVarde", "value");
            BigDecimal vSteelValue = JsonUtil.optBigDecimal(jsonObject, "vstalVarde", "value");
            data.setMaxLoad(ingenuityFactor);
            data.setPressure(weight);
            data.setLowerLimit(upperApproval);
            data.setUpperLimit(vAirValue);
            data.setTolerance(vSteelValue);
            if (!jsonObject.isNull("belastningPaKoppling")) {
                data.setDistribution(jsonObject.optInt("belastningPaKoppling"));
            }
        } catch (JSONException e) {
            // The JSONException is wrapped so that the caller reads the failure through
            // reportError instead of catching an exception.
            RequestError error = new RequestError(e);
            error.setErrorType(RequestError.ErrorType.ERR_PARSING);
            reportError(error);
            data = null;
        }
        // For example, {"kopplingsKod":"K1","kopplingsavstandEU":null} gives name K1, no axle
        // weight set, and the five decimals as optBigDecimal returned them.
        return data;
    }
}
