/*
 * Parses the reply to a tax decision request once the base parser has read the reply's header. It
 * returns the base result when the base parser reports an error or the response is absent.
 * Otherwise it returns a RecordSettings holding an optional message and the parsed decisions.
 */
package unnamed;

import com.pelrero.cis.tps.networking.RequestError;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tax decision request class.
 */
public class TaxDecisionRequest extends ResponseParser {

	public static final Logger LOG = Logger.forClass(TaxDecisionRequest.class);

	@Override
	public Object parseResponse(String response) {
		// The base call fills json and error, which the rest of this method reads.
		Object header = super.parseResponse(response);

		if (error == null) {
	    	try {
	            if (!json.isNull("response")) {
	            	JSONObject jsonResponse = json.getJSONObject("response");
	            	JSONObject jsonTaxDecisionList = jsonResponse.getJSONObject("skattebeslutLista");
	            	RecordSettings taxDecisionList = new RecordSettings();
	            	
	            	// The information text is optional and is read only when present and non-null.
	            	if(!jsonResponse.isNull("skattebeslutInformation")) {
	            		taxDecisionList.message = jsonResponse.getString("skattebeslutInformation");
	            	}
	            	
	            	// A missing "skattebeslutLista" or "skattebeslut" key throws JSONException and is
	            	// reported as a parsing error.
	            	JSONArray jsonTaxDecisionArray = jsonTaxDecisionList.getJSONArray("skattebeslut");
	            	// The vector is sized to the array length in advance. An empty array still
	            	// produces an empty list rather than null.
	            	taxDecisionList.decisions = new Vector<TaxDecision>(jsonTaxDecisionArray.length());

	            	if (jsonTaxDecisionArray.length() > 0) {
	            		TaxDecisionParser taxDecisionParser = new TaxDecisionParser();
	                    for (int i = 0; i < jsonTaxDecisionArray.length(); i++) {
							TaxDecision taxDecision = (TaxDecision)taxDecisionParser.parse(jsonTaxDecisionArray.
									getJSONObject(i));
							if (taxDecision != null) {
								taxDecisionList.decisions.add(taxDecision);
							} else {
								// The first entry that fails to parse stops the loop. Its error is
								// reported, the decisions collected so far are dropped, and the
								// base result is returned.
								reportError(taxDecisionParser.getError());
								return header;
							}
	                    }
	                }
	            	
	            	header = taxDecisionList;
	            }
			} catch (JSONException ex) {
				// A JSON error is wrapped as a parsing error and reported, and the method then
				// returns the base result.
				RequestError parseError = new RequestError(ex);
				parseError.setErrorType(RequestError.ErrorType.ERR_PARSING);
				reportError(parseError);
			}
		}
		
		return header;
	}
}
