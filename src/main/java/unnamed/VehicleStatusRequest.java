/*
 * Serves a vehicle status lookup by reading a registration number, a personal number and a control
 * code from the incoming bundle. It sends them as parameters of an HTTP GET and asynchronously
 * forwards the parsed reply into the supplied result bundle.
 */
package unnamed;

import android.os.Bundle;

public class VehicleStatusRequest extends BusService {

    public static final Logger log = Logger.forClass(VehicleStatusRequest.class);

    public VehicleStatusRequest(int i) {
        super(i);
    }

    @Override
    public void handleRequest(final Bundle b, final ResponseBundle  resultBundle) {
        super.handleRequest(b, resultBundle);
        
        // Bundle.getString yields null for an absent key, so a missing value reaches addParam as
        // null.
        String regNo = b.getString("com.pelrero.cis.tps.regno");
        String personNummer = b.getString("com.pelrero.cis.tps.personalNumber");
        String kontrollKod = b.getString("com.pelrero.cis.tps.controlCode");

        ApiRequest r = new ApiRequest(ApiRequest.HttpMethod.HTTP_GET, "/vehicleservice/vehicleStatus");
        r.addParam("regnr", regNo);
        r.addParam("pnr", personNummer);
        r.addParam("kontrollkod", kontrollKod);
        r.setParser(new VehicleStatusParser());
        r.sendAsync(new RemoteCall.ResponseForwarder(resultBundle));
    }
}
