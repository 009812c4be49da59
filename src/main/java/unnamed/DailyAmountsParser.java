/*
 * Turns a response into a List of ResultData, one for each element of
 * response.preliminaraDygnsbeloppLista.preliminaraDygnsbelopp, with each element read by a
 * TravelReceiptParser. The base parser runs first and fills json and error. On any failure the
 * base result is returned and error is set.
 */
package unnamed;

import com.pelrero.cis.tps.networking.RequestError;

import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse response daily amounts response packet
 */
public class DailyAmountsParser extends ResponseParser {

    public static final Logger LOG = Logger.forClass(DailyAmountsParser.class);

    public DailyAmountsParser() {
        super();
    }

    @Override
    public Object parse(String response) {
        Object result = super.parse(response);

        // If the base parse failed, its result is returned unchanged.
        if (error != null) {
            return result;
        }

        try {
            // A missing or null "response" leaves the base result as it is.
            if (!json.isNull("response")) {
                JSONObject lstObj = json.getJSONObject("response")
                        .getJSONObject("preliminaraDygnsbeloppLista");
                JSONArray dailyAmts = lstObj.getJSONArray("preliminaraDygnsbelopp");
                List<ResultData> data = new Vector<ResultData>(dailyAmts.length());
                if (dailyAmts.length() > 0) {
                    TravelReceiptParser parser = new TravelReceiptParser();
                    for (int i = 0; i < dailyAmts.length(); i++) {
                        JSONObject jsonObj = dailyAmts.getJSONObject(i);
                        ResultData item = (ResultData) parser.parseItem(jsonObj);
                        if (item != null) {
                            data.add(item);
                        } else {
                            // The first item that fails aborts the parse, and the items already
                            // parsed are discarded.
                            setError(parser.getError());
                            return result;
                        }
                    }
                }
                // An empty array yields an empty list rather than null.
                result = data;
            }

        } catch (JSONException e) {
            // Missing keys or wrong JSON types end up as a parsing error.
            RequestError err = new RequestError(e);
            err.setErrorType(RequestError.ErrorType.ERR_PARSING);
            setError(err);
        }

        return result;
    }

}
