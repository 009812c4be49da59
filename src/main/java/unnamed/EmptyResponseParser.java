package unnamed;

import com.pelrero.cis.tps.networking.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a reply that carries only a code and a message, as a RequestError: code 0 means go ahead.
 */
public class EmptyResponseParser extends ResponseParser {

  @Override
  public Object parseBody(String body) {
    Object answer = super.parseBody(body);

    if (errorType == null) {
      try {
        if (!json.isNull("response")) {
          JSONObject response = json.getJSONObject("response");
          answer = new RequestError(RequestError.ErrorType.ERR_UNKNOWN,
              response.getInt("code"), response.optString("message"));
        } else {
          reportError(new RequestError(RequestError.ErrorType.ERR_PARSING,
              -1, String.format("JSON format is unknown (%s).", body)));
        }
      } catch (JSONException e) {
        RequestError error = new RequestError(e);
        error.setErrorType(RequestError.ErrorType.ERR_PARSING);
        reportError(error);
      }
    }

    return answer;
  }
}
