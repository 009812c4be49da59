/*
 * Extends the base response parse to pull response.message out of the JSON as the result.
 */
package unnamed;

import com.pelrero.cis.tps.networking.RequestError;

import org.json.JSONException;

public class MessageResponseParser extends ResponseParser {

  @Override
  public Object parseBody(String body) {
    Object message = super.parseBody(body);

    if (errorType == null) {
      try {
        if (!json.isNull("response")) {
          // On success the base result is replaced with the message string; a missing response is
          // reported as ERR_PARSING and the base result is returned.
          message = json.optJSONObject("response").getString("message");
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

    return message;
  }
}
