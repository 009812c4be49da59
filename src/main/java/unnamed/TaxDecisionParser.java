/*
 * Builds a TaxDecision from one JSON object. The two dates, given as epoch milliseconds, and the
 * two int amounts are required. A missing or wrongly typed one throws JSONException, which becomes
 * a parsing error and a null result.
 */
package unnamed;

import com.pelrero.cis.tps.networking.RequestError;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one congestion-tax decision. The OCR number and its hidden flag are optional.
 */
public class TaxDecisionParser extends ResponseParser {

    /**
     * Returns null on failure after passing the error to reportError.
     */
    @Override
    public Object parse(JSONObject jsonObject) {
        try {
            TaxDecision decision = new TaxDecision();
            decision.headerDate = new Date(jsonObject.getLong("beslutsdatum"));
            decision.dueDate = new Date(jsonObject.getLong("forfallodatum"));
            decision.chargedAmount = jsonObject.getInt("debiteratBelopp");
            decision.remainingAmount = jsonObject.getInt("kvarstaendeBelopp");
            // isNull is true both when the key is absent and when its value is JSON null, so
            // either case leaves the field null instead of throwing.
            if (!jsonObject.isNull("ocrNummer")) {
                decision.ocrNumber = jsonObject.getString("ocrNummer");
            }
            if (!jsonObject.isNull("doldOcr")) {
                decision.ocrHiddenFlag = jsonObject.getInt("doldOcr");
            }
            return decision;
        } catch (JSONException e) {
            RequestError error = new RequestError(e);
            error.setErrorType(RequestError.ErrorType.ERR_PARSING);
            reportError(error);
        }
        return null;
    }
}
