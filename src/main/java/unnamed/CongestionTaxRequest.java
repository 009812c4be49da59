/*
 * Bus service that fetches congestion tax for a vehicle already stored in VehicleRegistry, looked
 * up by the "regnr" string of the request bundle. The stored record's plate, note and name go out
 * as GET parameters. A vehicle that is not found gives an ERR_LOGICAL error to the ResponseBundle,
 * with no network call. One reply is parsed twice: the DailyAmountsParser base reads the daily
 * amounts, then a TaxDecisionRequest reads the decisions, and both end up in one RecordHolder.
 */
package unnamed;

import android.os.Bundle;

import com.pelrero.cis.tps.networking.RequestError;

import java.util.Vector;

/**
 * Congestion tax of a stored vehicle: its preliminary daily amounts and its tax decisions, read
 * from one reply into a RecordHolder.
 */
public class CongestionTaxRequest extends BusService
{
    public static final Logger log = Logger.forClass(CongestionTaxRequest.class);

    public CongestionTaxRequest(int busId)
    {
        super(busId);
    }

    @Override
    public void handleRequest(Bundle in, final ResponseBundle responseBundle)
    {
        super.handleRequest(in, responseBundle);

        // A null record sends the request to the error branch below.
        final VehicleRecord vehicle = VehicleRegistry.getInstance().findVehicle(in.getString("regnr"));
        if (vehicle != null)
        {
            ApiRequest request = new ApiRequest(ApiRequest.HttpMethod.HTTP_GET, "/vehicleservice/congestionTax");
            request.addParam("regnr", vehicle.getPlate());
            request.addParam("pnr", vehicle.getNote());
            request.addParam("kontrollkod", vehicle.getName());

            request.setParser(new DailyAmountsParser()
            {
                @Override
                @SuppressWarnings("unchecked")
                public Object parse(String response)
                {
                    Object daily = super.parse(response);
                    if (daily == null)
                    {
                        return null;
                    }
                    // The decisions are read from the same reply as the daily amounts.
                    TaxDecisionRequest decisionParser = new TaxDecisionRequest();
                    Object decisions = decisionParser.parse(response);
                    if (decisions == null)
                    {
                        // The second parser's error is reported through this parser, so the caller
                        // sees why the decisions failed.
                        reportError(decisionParser.getError());
                        return null;
                    }
                    RecordHolder holder = new RecordHolder();
                    // The casts expect a Vector of ResultData and a RecordSettings from the two
                    // parsers. Any other type throws ClassCastException here.
                    holder.entries = (Vector<ResultData>) daily;
                    holder.settings = (RecordSettings) decisions;
                    return holder;
                }
            });

            request.sendAsync(new RemoteCall.ResponseForwarder(responseBundle));
        }
        else
        {
            responseBundle.onError(new RequestError(RequestError.ErrorType.ERR_LOGICAL, -1, "Congestion tax request canceled: no regNo supplied."));
        }
    }
}
