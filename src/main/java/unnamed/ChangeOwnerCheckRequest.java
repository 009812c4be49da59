/*
 * Bus service that sends an owner-change check to the Portal. It reads the
 * ChangeOwnerConfirmationData parcel from the request bundle, turns its fields into GET parameters
 * and sends the request with an EmptyResponseParser. The reply goes back to the caller's
 * ResponseBundle.
 */
package unnamed;

import android.os.Bundle;

import com.pelrero.cis.tps.model.ChangeOwnerConfirmationData;

public class ChangeOwnerCheckRequest extends BusService {

	public final static Logger LOGGER = Logger.forClass(VehicleVerificationHandler.class);

	public ChangeOwnerCheckRequest(int requestCode) {
		super(requestCode);
	}

	@Override
	public void handleRequest(Bundle bundle, final ResponseBundle responseBundle) {
		super.handleRequest(bundle, responseBundle);

		// The parcel must be present; without it chownConf is null and the first getter throws.
		ChangeOwnerConfirmationData chownConf = (ChangeOwnerConfirmationData) bundle.getParcelable("com.pelrero.cis.tps.chownConfirmation");
		ApiRequest request = new ApiRequest(ApiRequest.HttpMethod.HTTP_GET, "/registerownerservice/ctrlownerchange");
		request.addParam("kontrollkod", chownConf.getOwnerNumber());
		request.addParam("regnr", chownConf.getConfirmationCode());
		// Parties 0 and 1 must both exist; their identity numbers go out as pnr and pnrkopare.
		request.addParam("pnr", chownConf.getParty(0).getIdentityNumber());
		request.addParam("pnrkopare", chownConf.getParty(1).getIdentityNumber());
		// toString is called on both values, so neither may be null.
		request.addParam("pastallning", chownConf.getConfirmed().toString());
		request.addParam("avstallning", chownConf.getSigned().toString());

		// The response body is not turned into a model object here.
		request.setResponseParser(new EmptyResponseParser());
		// The reply reaches the caller only through responseBundle, wrapped in a
		// RemoteCall.ResponseForwarder.
		request.sendAsync(new RemoteCall.ResponseForwarder(responseBundle));
	}
}
