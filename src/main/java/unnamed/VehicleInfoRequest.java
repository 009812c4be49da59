/*
 * Handles a vehicle info request. It looks up the vehicle stored under the bundle's "regnr" and
 * sends an asynchronous GET to /vehicleservice/vehicleInfo, with the result going to the caller's
 * ResponseBundle. When no vehicle is found it reports an ERR_LOGICAL error at once instead.
 */
package unnamed;

import android.os.Bundle;

import com.pelrero.cis.tps.networking.RequestError;

public class VehicleInfoRequest extends BusService
{
    public static final Logger log = Logger.forClass( VehicleInfoRequest.class );

    public VehicleInfoRequest(int busId )
    {
        super(busId);
    }

    @Override
    public void handleRequest(Bundle in, final ResponseBundle responseBundle)
    {
        super.handleRequest(in, responseBundle);

        String regNo = in.getString("regnr");
        final VehicleRecord vehicle = VehicleRegistry.getInstance().findVehicle(regNo);
        if (vehicle != null)
        {
            ApiRequest request = new ApiRequest(ApiRequest.HttpMethod.HTTP_GET, "/vehicleservice/vehicleInfo");
            // All three query parameters are read from the found VehicleRecord; the bundle
            // supplies only the lookup key.
            request.addParam("regnr", vehicle.getPlate());
            request.addParam("pnr", vehicle.getNote());
            request.addParam("kontrollkod", vehicle.getName());

            request.setResponseParser(new VehicleInfoParser());

            // The call is asynchronous; handleRequest returns before either callback runs. Both
            // outcomes go to responseBundle unchanged.
            request.sendAsync(new RemoteCall.ResponseForwarder(responseBundle));
        }
        else
        {
            // Any regnr for which findVehicle returns null ends up here and is reported through
            // onError with code -1.
            RequestError canceled = new RequestError(RequestError.ErrorType.ERR_LOGICAL, -1, "Vehicle information request canceled: no regNo supplied.");
            responseBundle.onError(canceled);
        }
    }
}
