package unnamed;

import android.os.Bundle;

import com.pelrero.cis.tps.networking.RequestError;

/**
 * Asks the vehicle service whether a stored vehicle may be registered (or unregistered), without
 * changing it.
 */
public class VehicleRegistrationCheckRequest extends BusService {

    /**
     * True checks the register path and false the unregister path.
     */
    public boolean register = true;

    public VehicleRegistrationCheckRequest(int serviceId, boolean register) {
        super(serviceId);
        this.register = register;
    }

    @Override
    public void handleRequest(Bundle params, final ResponseBundle responseParams) {
        super.handleRequest(params, responseParams);

        VehicleRecord record = VehicleRegistry.getInstance().findVehicle(params.getString("regno"));
        if (record != null) {
            ApiRequest request = new ApiRequest(ApiRequest.HttpMethod.HTTP_GET,
                    register ? "/vehicleservice/registercheck" : "/vehicleservice/unregistercheck");
            request.addParam("regnr", record.getPlate());
            request.addParam("pnr", record.getNote());
            request.addParam("kontrollkod", record.getName());
            request.setParser(new RegistrationParser());
            request.sendAsync(new RemoteCall.ResponseForwarder(responseParams));
        } else {
            responseParams.onError(new RequestError(RequestError.ErrorType.ERR_LOGICAL, -1,
                    "Vehicle registration check canceled: no regNo supplied."));
        }
    }
}
