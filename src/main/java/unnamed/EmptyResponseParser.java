/*
 * Builds on MessageResponseParser. When that parse sets no errorType, the reply's response code
 * and message become a RequestError, which is returned as the result.
 */
package unnamed;

import com.pelrero.cis.tps.networking.RequestError;

/**
 * Reads a reply that carries only a code and a message, as a RequestError: code 0 means go ahead.
 */
public class EmptyResponseParser extends MessageResponseParser {

  @Override
  public Object parseBody(String body) {
    Object message = super.parseBody(body);

    if (errorType == null) {
      return new RequestError(RequestError.ErrorType.ERR_UNKNOWN,
          json.optJSONObject("response").optInt("code"), (String) message);
    }

    // When errorType is set, the base parser's own result passes through unchanged.
    return message;
  }
}
