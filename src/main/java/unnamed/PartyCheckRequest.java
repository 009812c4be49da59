/*
 * Sends the owner-change check for one side to the Portal. handleRequest reads the person number,
 * the reference number and the licence expiry from the input bundle. The seller flag picks both
 * the seller or buyer path and the matching parameter names. The PartyInputParser's result or
 * error is then forwarded to the response bundle.
 */
package unnamed;

import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Lets the Portal check the seller's (or the buyer's) data of a change of owner: person number,
 * reference number and the licence's expiry date.
 */
public class PartyCheckRequest extends BusService {

    /**
     * True checks the seller and false the buyer.
     */
    public boolean seller = true;

    public PartyCheckRequest(int serviceId, boolean seller) {
        super(serviceId);
        this.seller = seller;
    }

    @Override
    public void handleRequest(Bundle in, final ResponseBundle responseBundle) {
        super.handleRequest(in, responseBundle);

        // The expiry arrives as epoch milliseconds and is formatted as yyyyMMdd in the device's
        // time zone. A missing key gives 0, which formats as 19700101 in UTC.
        String validDate = new SimpleDateFormat("yyyyMMdd")
                .format(new Date(in.getLong("com.pelrero.cis.tps.licExpirationDate")));
        ApiRequest request = new ApiRequest(ApiRequest.HttpMethod.HTTP_GET,
                seller ? "/registerownerservice/ctrlseller" : "/registerownerservice/ctrlbuyer");
        request.addParam(seller ? "pnr" : "pnrkopare", in.getString("com.pelrero.cis.tps.personalNumber"));
        request.addParam(seller ? "refnrsaljare" : "refnrkopare", in.getString("com.pelrero.cis.tps.referenceNumber"));
        request.addParam(seller ? "giltigsaljare" : "giltigkopare", validDate);
        request.setParser(new PartyInputParser());
        request.sendAsync(new RemoteCall.ResponseForwarder(responseBundle));
    }
}
