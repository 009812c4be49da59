/*
 * Turns the base parser's JSON into a VehicleStatus by reading the "aktuellaForhallanden" object
 * under "response". The registration number is required. Every other field is copied only when
 * present and not JSON null, so absent keys leave the VehicleStatus defaults. Failures go to
 * onError, and the base parse result is returned.
 */
package unnamed;

import com.pelrero.cis.tps.model.VehicleStatus;
import com.pelrero.cis.tps.networking.RequestError;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleStatusParser extends ResponseParser {

    @Override
    public Object parse(String responseObj) {
        Object data = super.parse(responseObj);
        // Parsing is skipped when the base parse set an error type, so its result is returned
        // unchanged.
        if (errorType == null) {
            try {
                if (!json.isNull("response")) {
                    JSONObject jsonResponse = json.optJSONObject("response");
                    // getJSONObject and getString throw JSONException when the nested object or
                    // regNr is missing, which ends parsing with an ERR_PARSING error.
                    JSONObject jsonVehicleData = jsonResponse.getJSONObject("aktuellaForhallanden");

                    VehicleStatus vehicleStatus = new VehicleStatus();
                    vehicleStatus.setVehicleId(jsonVehicleData.getString("regNr"));
                    // Date fields hold epoch milliseconds as JSON numbers and become Date objects.
                    // isNull is true both for a missing key and for an explicit null.
                    if (!jsonVehicleData.isNull("meddelatKorforbudDatum")) {
                        vehicleStatus.setInspectionDate(new Date(jsonVehicleData.getLong("meddelatKorforbudDatum")));
                    }
                    if (!jsonVehicleData.isNull("fordonsstatusDatum")) {
                        vehicleStatus.setRegistrationDate(new Date(jsonVehicleData.getLong("fordonsstatusDatum")));
                    }
                    if (!jsonVehicleData.isNull("personligtSkyltNr")) {
                        vehicleStatus.setOwnerName(jsonVehicleData.getString("personligtSkyltNr"));
                    }
                    if (!jsonVehicleData.isNull("fabrikatTyp")) {
                        vehicleStatus.setBrand(jsonVehicleData.getString("fabrikatTyp"));
                    }
                    if (!jsonVehicleData.isNull("fargKod")) {
                        vehicleStatus.setColor(jsonVehicleData.getString("fargKod"));
                    }
                    if (!jsonVehicleData.isNull("fordonsstatus")) {
                        vehicleStatus.setModel(jsonVehicleData.getString("fordonsstatus"));
                    }
                    if (!jsonVehicleData.isNull("besiktigasSenast")) {
                        vehicleStatus.setExpiryDate(new Date(jsonVehicleData.getLong("besiktigasSenast")));
                    }
                    if (!jsonVehicleData.isNull("besiktningsTerminStart")) {
                        vehicleStatus.setLastCheckDate(new Date(jsonVehicleData.getLong("besiktningsTerminStart")));
                    }
                    if (!jsonVehicleData.isNull("anvandningsForbud")) {
                        vehicleStatus.setStatus(jsonVehicleData.getString("anvandningsForbud"));
                    }
                    if (!jsonVehicleData.isNull("kredit")) {
                        vehicleStatus.setRemarks(jsonVehicleData.getString("kredit"));
                    }
                    if (!jsonVehicleData.isNull("leasing")) {
                        vehicleStatus.setComment(jsonVehicleData.getString("leasing"));
                    }

                    // The VehicleStatus replaces the base result only after every field is read,
                    // so a JSONException partway through leaves data as the base value.
                    data = vehicleStatus;
                } else {
                    // A missing or null response is reported as an unknown-format parsing error
                    // with status -1, quoting the raw text.
                    onError(new RequestError(RequestError.ErrorType.ERR_PARSING, -1, String.format("JSON format is unknown (%s).", responseObj)));
                }
            } catch (JSONException e) {
                RequestError error = new RequestError(e);
                error.setErrorType(RequestError.ErrorType.ERR_PARSING);
                onError(error);
            }
        }
        return data;
    }
}
