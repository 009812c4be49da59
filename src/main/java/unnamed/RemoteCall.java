package unnamed;

import com.pelrero.cis.tps.networking.RequestError;

/**
 * Base of the calls to the Portal: where the server is, the parser of the reply and the callback
 * that gets the result or the error.
 */
public abstract class RemoteCall {

    /**
     * The server that every call goes to; set by TPSApplication.initialize().
     */
    public static ServerAddress environment;

    public RemoteCallback callback;

    public RequestError error;

    public ResponseParser parser;

    public void setParser(ResponseParser parser) {
        this.parser = parser;
    }

    public void setResponseParser(ResponseParser parser) {
        setParser(parser);
    }

    /**
     * Gets the outcome of a call: onSuccess with the parsed object or onFailure with the error.
     */
    public abstract static class RemoteCallback {

        public void onSuccess(Object result) {
            onResult(result);
        }

        public void onFailure(RequestError error) {
            onError(error);
        }

        public void onResult(Object result) {
        }

        public void onError(RequestError error) {
        }
    }
}
