/*
 * Sends a GET with no parameters to the path it was built with and hands the parser's result or
 * error to the response bundle. ServiceManager builds one of these for the news and one for the
 * service information, each with its own parser.
 */
package unnamed;

import android.os.Bundle;

/**
 * Fetches a text of the Portal that takes no input: the news, or the static service information
 * (a reply of 304 means that the app's copy is up to date).
 */
public class PortalTextRequest extends BusService {

    public String path;

    public ResponseParser parser;

    public PortalTextRequest(int serviceId, String path, ResponseParser parser) {
        super(serviceId);
        this.path = path;
        this.parser = parser;
    }

    @Override
    public void handleRequest(Bundle in, final ResponseBundle responseBundle) {
        super.handleRequest(in, responseBundle);

        ApiRequest request = new ApiRequest(ApiRequest.HttpMethod.HTTP_GET, path);
        request.setParser(parser);
        request.sendAsync(new RemoteCall.ResponseForwarder(responseBundle));
    }
}
