/*
 * Parses Portal replies through two chains of overridable steps, one for text and one for JSON
 * objects, and records the error of a failed parse for getError to return. The text chain ends in
 * convert, which stores the parsed object in json or records a parsing error. The JSON chain ends
 * in parseVehicle. The error fields are state shared between the steps and getError, and nothing
 * here clears them except reportError(null), so a parser that is reused after a failure keeps
 * reporting the old error.
 */
package unnamed;

import com.pelrero.cis.tps.networking.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the parsers of the Portal's replies. The text reply goes through the chain parse,
 * parseResponse, parseBody, parseString, fromString and convert, and a nested JSON object through
 * parse, parseItem, parseAdministration, parseAxleInfo, parseJsonObject and parseVehicle; a
 * subclass overrides the step it needs and calls the same step of its base. The base keeps the
 * reply as {@link #json} and returns null, so that a parser that finds nothing fails.
 */
public class ResponseParser {

    public JSONObject json;

    public RequestError error;

    public RequestError.ErrorType errorType;

    public ResponseParser() {
    }

    public Object parse(String content) {
        return parseResponse(content);
    }

    public Object parseResponse(String content) {
        return parseBody(content);
    }

    public Object parseBody(String content) {
        return parseString(content);
    }

    public Object parseString(String content) {
        return fromString(content);
    }

    public Object fromString(String content) {
        return convert(content);
    }

    /**
     * Both outcomes return null. A successful parse only leaves the object in json, so a subclass
     * that overrides an earlier step must read json to build its result. A failed parse leaves
     * json holding whatever it held before.
     */
    public Object convert(String content) {
        try {
            json = new JSONObject(content);
        } catch (JSONException e) {
            RequestError parsingError = new RequestError(e);
            parsingError.setErrorType(RequestError.ErrorType.ERR_PARSING);
            reportError(parsingError);
        }
        return null;
    }

    public Object parse(JSONObject object) {
        return parseItem(object);
    }

    public Object parseItem(JSONObject object) {
        return parseAdministration(object);
    }

    public Object parseAdministration(JSONObject object) {
        return parseAxleInfo(object);
    }

    public Object parseAxleInfo(JSONObject object) {
        return parseJsonObject(object);
    }

    public Object parseJsonObject(JSONObject object) {
        return parseVehicle(object);
    }

    public Object parseVehicle(JSONObject object) {
        return null;
    }

    /**
     * Records the error of the parse; the other names below are its callers' names for it.
     */
    public void reportError(RequestError error) {
        this.error = error;
        // errorType follows the error's type, so reportError(null) clears both fields.
        this.errorType = error != null ? error.getErrorType() : null;
    }

    public void setError(RequestError error) {
        reportError(error);
    }

    public void onError(RequestError error) {
        reportError(error);
    }

    public void handleError(RequestError error) {
        reportError(error);
    }

    public void fail(RequestError error) {
        reportError(error);
    }

    /**
     * The recorded error, or a parsing error when the parse failed without recording one.
     */
    public RequestError getError() {
        if (error == null) {
            // When no error was recorded, every call builds a new parsing error with code -1, so
            // this method never returns null.
            return new RequestError(RequestError.ErrorType.ERR_PARSING, -1, "JSON format is unknown.");
        }
        return error;
    }
}
