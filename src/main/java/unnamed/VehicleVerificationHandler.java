/*
 * Handles a vehicle verification request. After the base execute runs, it reads a ScanData under
 * the "regnr" key. If one is present, it sends a GET to /vehicleservice/vehicleStatus with three
 * parameters taken from it, parses the reply with VehicleStatusParser and forwards it to the
 * responseBundle. Without scan data it reports a logical error instead.
 */
package unnamed;

import android.os.Bundle;

import com.pelrero.cis.tps.model.ScanData;
import com.pelrero.cis.tps.networking.RequestError;

public class VehicleVerificationHandler extends BusService {
    public static final Logger LOG = Logger.forClass(VehicleVerificationHandler.class);

    public VehicleVerificationHandler(int id) {
        super(id);
    }

    @Override
    public void execute(Bundle data, final ResponseBundle responseBundle) {
        super.execute(data, responseBundle);

        ScanData scanData = data.getParcelable("regnr");
        if (scanData != null) {
            ApiRequest callWithApiEndpoint = new ApiRequest(ApiRequest.HttpMethod.HTTP_GET, "/vehicleservice/vehicleStatus");
            // The regnr parameter carries getDateCode() and kontrollkod carries getSerialNumber(),
            // as mapped here.
            callWithApiEndpoint.addParameter("regnr", scanData.getDateCode());
            String number = scanData.getOrganizationNumber();
            // the number is sent with its check digit appended
            callWithApiEndpoint.addParameter("pnr", number + LuhnCheckDigit.computeCheckDigit(number));
            callWithApiEndpoint.addParameter("kontrollkod", scanData.getSerialNumber());
            callWithApiEndpoint.setParser(new VehicleStatusParser());
            callWithApiEndpoint.execute(new RemoteCall.ResponseForwarder(responseBundle));
            return;
        }
        // Reached when the extra is missing or null; the error code is -1 and no request is sent.
        responseBundle.onError(new RequestError(RequestError.ErrorType.ERR_LOGICAL, -1, "Vehicle verification canceled: no regNo supplied."));
    }
}
