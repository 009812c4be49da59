/*
 * Maps one JSON object to a ResultData with three required keys. A missing or mistyped key throws
 * JSONException, which is wrapped as an ERR_PARSING RequestError and handed to reportError instead
 * of propagating.
 */
package unnamed;

import com.pelrero.cis.tps.networking.RequestError;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one preliminary daily amount: date, number of passages and amount.
 */
public class TravelReceiptParser extends ResponseParser {

    /**
     * Returns null on failure after passing the error to reportError.
     */
    @Override
    public Object parseItem(JSONObject jsonObject) {
        try {
            ResultData item = new ResultData();
            // "datum" is read as epoch milliseconds, so 0 gives 1970-01-01 00:00 UTC.
            item.date = new Date(jsonObject.getLong("datum"));
            item.passages = jsonObject.getInt("antalPassager");
            item.amount = jsonObject.getInt("belopp");
            return item;
        } catch (JSONException e) {
            RequestError error = new RequestError(e);
            error.setErrorType(RequestError.ErrorType.ERR_PARSING);
            reportError(error);
        }
        return null;
    }
}
