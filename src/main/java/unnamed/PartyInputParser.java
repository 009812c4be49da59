/*
 * Parses a JSON response into a PartyInputData after the base ResponseParser has handled the text
 * and set errorType and json. Errors are reported through onError, and the value from the base
 * parse is returned instead.
 */
package unnamed;

import com.pelrero.cis.tps.model.PartyInputData;
import com.pelrero.cis.tps.networking.RequestError;

import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PartyInputParser extends ResponseParser {

    @Override
    public Object parse(String json) {
        Object data = super.parse(json);
        // Nothing more is parsed when the base parse already set an error type.
        if (errorType == null) {
            try {
                if (!this.json.isNull("response")) {
                    JSONObject response = this.json.optJSONObject("response");
                    String personnummer = response.getString("personNr");
                    String refnr = response.getString("refNr");
                    String giltigtom = response.getString("giltigTom");

                    GregorianCalendar cal = (GregorianCalendar) GregorianCalendar.getInstance();
                    cal.setTimeInMillis(Long.parseLong(giltigtom));

                    PartyInputData partyInputData  = null;
                    // Any exception from the PartyInputData constructor is reported, and the base
                    // parse result is returned.
                    try {
                        partyInputData =  new PartyInputData(personnummer, refnr, cal);
                    } catch (Exception e) {
                        onError(new RequestError(e));
                        return data;
                    }

                    data = partyInputData;
                } else {
                    // A missing or null response is treated as an unknown format, with status -1
                    // and the raw text in the message.
                    onError(new RequestError(RequestError.ErrorType.ERR_PARSING, -1, String.format("JSON format is unknown (%s).", json)));
                }
            } catch (JSONException e) {
                RequestError error = new RequestError(e);
                error.setErrorType(RequestError.ErrorType.ERR_PARSING);
                onError(error);
            }
        }
        return data;
    }
}
