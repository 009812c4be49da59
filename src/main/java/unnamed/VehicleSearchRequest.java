/*
 * Builds a GET request to the vehicleInfo path from bundle values, parses the reply with
 * VehicleInfoParser and forwards the outcome to the caller's response bundle asynchronously.
 */
package unnamed;

import android.os.Bundle;

/**
 * Vehicle information for a registration number typed or scanned by the user. Unlike
 * VehicleInfoRequest the values come from the bundle, since the vehicle need not be a saved one:
 * "regnr", and "pnr" and "cc" (the control code) when present.
 */
public class VehicleSearchRequest extends BusService
{
    public static final Logger log = Logger.forClass( VehicleSearchRequest.class );

    public VehicleSearchRequest(int busId )
    {
        super(busId);
    }

    @Override
    public void handleRequest(Bundle in, final ResponseBundle responseBundle)
    {
        super.handleRequest(in, responseBundle);

        ApiRequest request = new ApiRequest(ApiRequest.HttpMethod.HTTP_GET, "/vehicleservice/vehicleInfo");
        // regnr is always sent. When the bundle lacks it, getString gives null.
        request.addParam("regnr", in.getString("regnr"));
        if (in.containsKey("pnr"))
            request.addParam("pnr", in.getString("pnr"));
        // The bundle key "cc" goes out under the parameter name "kontrollkod". containsKey is true
        // even for a key stored with a null value.
        if (in.containsKey("cc"))
            request.addParam("kontrollkod", in.getString("cc"));

        request.setResponseParser(new VehicleInfoParser());
        // sendAsync returns at once, and the result reaches responseBundle later through the
        // forwarder.
        request.sendAsync(new RemoteCall.ResponseForwarder(responseBundle));
    }
}
