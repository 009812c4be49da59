/*
 * Sends a stored vehicle's plate, note and name to the register or unregister endpoint chosen by
 * the register flag. It does this as an asynchronous GET whose parsed reply goes to the caller's
 * ResponseBundle.
 */
package unnamed;

import android.os.Bundle;

import com.pelrero.cis.tps.networking.RequestError;

/**
 * Registers or unregisters a stored vehicle at the vehicle service.
 */
public class RegisterVehicleRequest extends BusService
{
    public static final Logger log = Logger.forClass(VehicleRegistrationCheckRequest.class);

    public boolean register = true;

    public RegisterVehicleRequest(int messageType, boolean register)
    {
        super(messageType);
        this.register = register;
    }

    /**
     * The service path: register or unregister.
     */
    public String path()
    {
        return register ? "/vehicleservice/register" : "/vehicleservice/unregister";
    }

    @Override
    public void handleRequest(Bundle params, final ResponseBundle responseParams)
    {
        super.handleRequest(params, responseParams);

        VehicleRegistry map = VehicleRegistry.getInstance();
        String plate = params.getString("regno");
        // The plate must match a vehicle already held by VehicleRegistry. A missing regno and an
        // unknown plate both take the error branch.
        VehicleRecord record = map.findVehicle(plate);

        if (record != null)
        {
            String path = path();
            ApiRequest request = new ApiRequest(ApiRequest.HttpMethod.HTTP_GET, path);
            request.addParam("regnr", record.getPlate());
            request.addParam("pnr",  record.getNote());
            request.addParam("kontrollkod", record.getName());

            // The reply is parsed by RegistrationParser and handed to responseParams through
            // ResponseForwarder. Nothing is returned here.
            RegistrationParser parser = new RegistrationParser();
            request.setParser(parser);

            request.sendAsync(new RemoteCall.ResponseForwarder(responseParams));
        }
        else
        {
            RequestError error = new RequestError(RequestError.ErrorType.ERR_LOGICAL, -1,
                    "Vehicle registration (unregistration) request canceled: " +
                            "no regNo supplied.");
            responseParams.onError(error);
        }
    }
}
