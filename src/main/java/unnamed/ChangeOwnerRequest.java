/*
 * Builds a GET request to the register endpoint from change-of-owner confirmation data in the
 * bundle and sends it asynchronously, forwarding the parsed response to the response bundle. Party
 * 0 supplies the seller parameters and party 1 the buyer parameters.
 */
package unnamed;

import android.os.Bundle;

import com.pelrero.cis.tps.model.ChangeOwnerConfirmationData;
import com.pelrero.cis.tps.model.PartyInputData;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChangeOwnerRequest extends BusService {

    public static final Logger LOGGER = Logger.forClass(VehicleVerificationHandler.class);

    public ChangeOwnerRequest(int serviceId) {
        super(serviceId);
    }

    @Override
    public void execute(Bundle bundle, final ResponseBundle responseBundle) {
        super.execute(bundle, responseBundle);

        // The parcelable must be present; if it is missing this is null and the first getter call
        // below throws.
        ChangeOwnerConfirmationData changeOwnerConfirmationData = bundle.getParcelable("com.pelrero.cis.tps.chownConfirmation");

        // Dates are sent as year, month and day digits with no separators, in the device's default
        // time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

        ApiRequest apiRequest = new ApiRequest(ApiRequest.HttpMethod.HTTP_GET, "/registerownerservice/register");
        apiRequest.addParam("kontrollkod", changeOwnerConfirmationData.getOwnerNumber());
        apiRequest.addParam("regnr", changeOwnerConfirmationData.getConfirmationCode());

        // The confirmation data must hold at least two parties, seller first and buyer second.
        PartyInputData seller = changeOwnerConfirmationData.getParty(0);

        apiRequest.addParam("pnr", seller.getIdentityNumber());
        apiRequest.addParam("refnrsaljare", seller.getOrganizationNumber());

        // getDate must be non-null; its calendar is turned into milliseconds and then formatted.
        String validDate = dateFormat.format(new Date(seller.getDate().getTimeInMillis()));
        apiRequest.addParam("giltigsaljare", validDate);

        PartyInputData buyer = changeOwnerConfirmationData.getParty(1);

        apiRequest.addParam("pnrkopare", buyer.getIdentityNumber());
        apiRequest.addParam("refnrkopare", buyer.getOrganizationNumber());

        validDate = dateFormat.format(new Date(buyer.getDate().getTimeInMillis()));
        apiRequest.addParam("giltigkopare", validDate);

        // getConfirmed and getSigned must be non-null, because toString is called on them.
        apiRequest.addParam("pastallning", changeOwnerConfirmationData.getConfirmed().toString());
        apiRequest.addParam("avstallning", changeOwnerConfirmationData.getSigned().toString());

        apiRequest.setResponseParser(new MessageResponseParser());

        apiRequest.sendAsync(new RemoteCall.ResponseForwarder(responseBundle));
    }
}
