/*
 * Reuses RegisterVehicleRequest's construction and reply handling and changes only the path, which
 * it picks from the inherited register flag.
 */
package unnamed;

/**
 * Asks the vehicle service whether a stored vehicle may be registered (or unregistered), without
 * changing it; the request and its reply are those of {@link RegisterVehicleRequest}.
 */
public class VehicleRegistrationCheckRequest extends RegisterVehicleRequest
{
    public VehicleRegistrationCheckRequest(int serviceId, boolean register)
    {
        super(serviceId, register);
    }

    @Override
    public String path()
    {
        // true gives the registercheck path and false the unregistercheck path.
        return register ? "/vehicleservice/registercheck" : "/vehicleservice/unregistercheck";
    }
}
