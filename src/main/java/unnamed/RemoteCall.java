/*
 * Gathers the state that calls to the Portal share: one static server address for all calls, plus
 * a callback, a parser and an error for each call. ResponseForwarder adapts a callback to a
 * ResponseBundle, so that a service request's outcome reaches the screen that asked for it.
 */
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

    /**
     * Does the same as setParser on the same field, so whichever of the two is called last wins.
     */
    public void setResponseParser(ResponseParser parser) {
        setParser(parser);
    }

    /**
     * Gets the outcome of a call: onSuccess with the parsed object or onFailure with the error.
     */
    public abstract static class RemoteCallback {

        public abstract void onSuccess(Object result);

        public abstract void onFailure(RequestError error);
    }

    /**
     * Hands the request's outcome to the caller's response bundle unchanged.
     */
    public static class ResponseForwarder extends RemoteCallback {
        /**
         * Fixed at construction. Failures go to the bundle's onError, which ResponseBundle passes
         * on to onFailure.
         */
        public final ResponseBundle responseBundle;

        public ResponseForwarder(ResponseBundle responseBundle) {
            this.responseBundle = responseBundle;
        }

        @Override
        public void onSuccess(Object response) {
            responseBundle.onSuccess(response);
        }

        @Override
        public void onFailure(RequestError error) {
            responseBundle.onError(error);
        }
    }
}
