/*
 * Sends a GET for technical data, copies the bundle's "regno" string into the "regnr" parameter,
 * and hands VehicleDataParser's result or error to the response bundle.
 */
package unnamed;

import android.os.Bundle;

/**
 * The technical data of the vehicle whose registration number is under "regno".
 */
public class TechnicalDataRequest extends BusService
{
    public static final Logger log = Logger.forClass( TechnicalDataRequest.class );

    public TechnicalDataRequest(int busId )
    {
        super(busId);
    }

    @Override
    public void handleRequest(Bundle in, final ResponseBundle responseBundle)
    {
        super.handleRequest(in, responseBundle);

        ApiRequest request = new ApiRequest(ApiRequest.HttpMethod.HTTP_GET, "/vehicleservice/technicalData");
        request.addParam("regnr", in.getString("regno"));

        request.setResponseParser(new VehicleDataParser());
        request.sendAsync(new RemoteCall.ResponseForwarder(responseBundle));
    }
}
