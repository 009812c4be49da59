/*
 * Turns a JSON vehicle lookup response into an EnvironmentalClassInfo. parseResponse lets the
 * superclass parse the raw text first, then reads the inherited error and json fields it leaves
 * behind; without an error it walks response, then tekniskaData, then identifikation, and hands
 * that object to parseVehicle. A JSONException in either method is wrapped in a RequestError
 * marked ERR_PARSING and passed to handleError. The caller gets the parsed vehicle when one is
 * built, otherwise whatever the superclass returned.
 */
package unnamed;

import com.pelrero.cis.tps.networking.RequestError;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleInfoService extends ResponseParser {

    public static final Logger LOGGER = Logger.forClass(VehicleInfoService.class);

    @Override
    public Object parseResponse(String data) {

        // Must run first: the error and json fields read below are inherited and are used only
        // after this call.
        Object result = super.parseResponse(data);

        // There was an error!
        if (error != null) {
            // On an error the superclass result is returned untouched and json is not read.
            return result;
        }

        try {

            // Is there a usable response?
            if (!json.isNull("response")) {

                // Vehicle Search Response
                JSONObject registeredVehicle = json.optJSONObject("response");

                if (!registeredVehicle.isNull("tekniskaData")) {

                    JSONObject registeredVehicle2 = registeredVehicle.optJSONObject("tekniskaData");

                    // getJSONObject throws JSONException when identifikation is missing or not an
                    // object, which ends up in the catch below as a parsing error.
                    JSONObject registeredVehicle3 = registeredVehicle2.getJSONObject("identifikation");

                    EnvironmentalClassInfo vehicle = (EnvironmentalClassInfo) parseVehicle(registeredVehicle3);

                    // A null from parseVehicle keeps the superclass result; parseVehicle has
                    // already reported its own parsing error.
                    if (vehicle != null) {
                        result = vehicle;
                    }

                }
            }

        } catch (JSONException ex) {

            // Handle JSON parsing error
            RequestError jsonError = new RequestError(ex);
            // The type is set before handleError so the handler sees this as a parsing failure.
            jsonError.setErrorType(RequestError.ErrorType.ERR_PARSING);
            handleError(jsonError);

        }

        return result;
    }


    /**
     * Called in order to parse the vehicle attributes
     *
     * @param vehicleObject
     * @return instance that has all the values possible to get, or null if parsing failed
     */
    public Object parseVehicle(JSONObject vehicleObject) {

        // Required keys regNr, fordonsSlagKod, fabrikatTyp, fabrikatKod and modellNr use get
        // methods that throw when the key is missing; every other key is read only after an isNull
        // check, so it may be absent or null.
        EnvironmentalClassInfo instance = null;

        try {

            instance = new EnvironmentalClassInfo();

            if (!vehicleObject.isNull("variant")) {
                instance.setVariant(vehicleObject.getString("variant"));
            }
            if (!vehicleObject.isNull("version")) {
                instance.setVersion(vehicleObject.getString("version"));
            }
            // A missing regNr aborts the whole parse, even if the optional fields above were
            // already filled.
            instance.setRegistrationNumber(vehicleObject.getString("regNr"));
            instance.setVehicleTypeCode(vehicleObject.getString("fordonsSlagKod"));
            instance.setManufacturerType(vehicleObject.getString("fabrikatTyp"));
            if (!vehicleObject.isNull("arsmodell")) {
                // getInt throws JSONException if the value can't be read as an int, such as "abc",
                // and that discards the whole instance.
                instance.setModelYear(vehicleObject.getInt("arsmodell"));
            }
            if (!vehicleObject.isNull("chassiNr")) {
                instance.setChassisNumber(vehicleObject.optString("chassiNr"));
            }
            instance.setManufacturerCode(vehicleObject.getString("fabrikatKod"));
            instance.setModelNumber(vehicleObject.getInt("modellNr"));
            if (!vehicleObject.isNull("bussklass")) {
                instance.setBusClass(vehicleObject.optString("bussklass"));
            }
            if (!vehicleObject.isNull("fordonsKategori")) {
                instance.setVehicleCategory(vehicleObject.optString("fordonsKategori"));
            }
            if (!vehicleObject.isNull("handelsbeteckning")) {
                instance.setTradeName(vehicleObject.optString("handelsbeteckning"));
            }
            if (!vehicleObject.isNull("typgodkannandeNr")) {
                instance.setApprovalNumber(vehicleObject.optString("typgodkannandeNr"));
            }
            if (!vehicleObject.isNull("typgodkannandeDatum")) {
                // The value is taken as milliseconds since the Unix epoch: 0 gives the epoch
                // itself and 86400000 one day later.
                instance.setApprovalDate(new Date(vehicleObject.getLong("typgodkannandeDatum")));
            }
            if (!vehicleObject.isNull("euroMiljoklassning")) {
                instance.setEuroClass(vehicleObject.optString("euroMiljoklassning"));
            }
            if (!vehicleObject.isNull("tillverkningsManad")) {
                // Unlike getInt, optInt returns 0 when the value can't be read as an int, so a bad
                // month becomes 0 instead of failing the parse.
                instance.setManufacturingMonth(vehicleObject.optInt("tillverkningsManad"));
            }
            if (!vehicleObject.isNull("smaserieAr")) {
                instance.setSeriesYear(vehicleObject.optString("smaserieAr"));
            }
            if (!vehicleObject.isNull("smaserieNr")) {
                instance.setSeriesNumber(vehicleObject.optString("smaserieNr"));
            }

        } catch (JSONException ex) {

            // Handle JSON parsing error
            RequestError jsonError = new RequestError(ex);
            jsonError.setErrorType(RequestError.ErrorType.ERR_PARSING);
            handleError(jsonError);
            // The partly filled instance is dropped so callers never receive half-parsed data;
            // null tells parseResponse to keep its own result.
            instance = null;

        }

        return instance;
    }

}
