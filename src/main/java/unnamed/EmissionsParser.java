/*
 * Turns one JSON object into an InvoiceData by copying top-level fields and the values of two
 * nested objects onto its setters, and hands the emissioner object to TotalsParser for the detail
 * record. Keys read with getString are required, and so is enhetBransleforbrukning whenever
 * forbrukning is present. Any JSONException is reported as an ERR_PARSING RequestError and yields
 * null. Optional keys are guarded with isNull, which is true for both a missing key and JSON null,
 * so an absent value leaves its setter uncalled.
 */
package unnamed;

import com.pelrero.cis.tps.networking.RequestError;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class EmissionsParser extends ResponseParser
{
    public static final Logger log = Logger.forClass(EmissionsParser.class);

    /**
     * Returns an InvoiceData typed as Object, or null once reportError has been called with the
     * reason.
     */
    public Object parse(JSONObject jsonObject)
    {
        try
        {
            InvoiceData response = new InvoiceData();
            // getString throws JSONException when either key is missing, which ends parsing
            // through the catch below.
            response.setName(jsonObject.getString("drivmedelsKod"));
            response.setRegistrationNumber(jsonObject.getString("enhetEmissioner"));

            if (!jsonObject.isNull("avgasdirektivNr"))
            {
                response.setCode(jsonObject.optString("avgasdirektivNr"));
            }

            if (!jsonObject.isNull("avgasKontrollSpecifikation"))
            {
                response.setComment(jsonObject.optString("avgasKontrollSpecifikation"));
            }

            if (!jsonObject.isNull("kravtillhorighet"))
            {
                response.setOwner(jsonObject.optString("kravtillhorighet"));
            }

            if (!jsonObject.isNull("ljudnivaKorning"))
            {
                // optInt is reached only for a non-null value. A value that is not a number gives
                // optInt's default of 0 rather than an error.
                response.setYear(jsonObject.optInt("ljudnivaKorning"));
            }

            if (!jsonObject.isNull("ljudnivaStillastaende"))
            {
                response.setMonth(jsonObject.optInt("ljudnivaStillastaende"));
            }

            if (!jsonObject.isNull("varvtalVidLjudniva"))
            {
                response.setCount(jsonObject.optInt("varvtalVidLjudniva"));
            }

            // getJSONObject throws if the value is not an object, and getString requires the unit
            // key, so an incomplete forbrukning fails the whole parse.
            if (!jsonObject.isNull("forbrukning"))
            {
                JSONObject forbrukning = jsonObject.getJSONObject("forbrukning");
                // Each figure is read through JsonUtil.optBigDecimal with its nested key and
                // "value". The four results go to setAmount, setTax, setFee and setTotal in that
                // order.
                BigDecimal legalBlandat = JsonUtil.optBigDecimal(forbrukning, "bransleForbrukningBlandad", "value");
                BigDecimal legalLandsvag = JsonUtil.optBigDecimal(forbrukning, "bransleForbrukningLandsvag", "value");
                BigDecimal legalStad = JsonUtil.optBigDecimal(forbrukning, "bransleForbrukningStad", "value");
                BigDecimal legalViktad = JsonUtil.optBigDecimal(forbrukning, "bransleForbrukningViktadBlandad", "value");

                response.setStatus(forbrukning.getString("enhetBransleforbrukning"));
                response.setAmount(legalBlandat);
                response.setTax(legalLandsvag);
                response.setFee(legalStad);
                response.setTotal(legalViktad);

                if (!forbrukning.isNull("elektriskRackvidd"))
                {
                    response.setPower(forbrukning.optInt("elektriskRackvidd"));
                }

                if (!forbrukning.isNull("energikonsumtionViktad"))
                {
                    response.setSeats(forbrukning.optInt("energikonsumtionViktad"));
                }

                if (!forbrukning.isNull("energikonsumtionBlandad"))
                {
                    response.setDoors(forbrukning.optInt("energikonsumtionBlandad"));
                }
            }


            if (!jsonObject.isNull("co2Utslapp"))
            {
                JSONObject co2Utslapp = jsonObject.getJSONObject("co2Utslapp");

                BigDecimal legalBlandat = JsonUtil.optBigDecimal(co2Utslapp, "co2Blandad", "value");
                BigDecimal legalLandsvag = JsonUtil.optBigDecimal(co2Utslapp, "co2Landsvag", "value");
                BigDecimal legalStad = JsonUtil.optBigDecimal(co2Utslapp, "co2Stad", "value");
                BigDecimal legalViktad = JsonUtil.optBigDecimal(co2Utslapp, "co2ViktadBlandad", "value");
                response.setNetPrice(legalBlandat);
                response.setVatAmount(legalLandsvag);
                response.setGrossPrice(legalStad);
                response.setDiscount(legalViktad);
            }

            // maxEffekt and maxHastighet have no isNull guard, so their setters are called with
            // whatever optBigDecimal returns.
            response.setSurcharge(JsonUtil.optBigDecimal(jsonObject, "maxEffekt", "value"));

            if (!jsonObject.isNull("effektnorm"))
            {
            	response.setCurrency(jsonObject.optString("effektnorm"));
            }

            if (!jsonObject.isNull("varvtalVidMaxeffekt"))
            {
            	response.setEngineSize(jsonObject.optInt("varvtalVidMaxeffekt"));
            }

            response.setMaxSpeed(JsonUtil.optBigDecimal(jsonObject, "maxHastighet", "value"));

            if (!jsonObject.isNull("tankvolym"))
            {
            	response.setPriority(jsonObject.optInt("tankvolym"));
            }

            if (!jsonObject.isNull("emissioner"))
            {
                JSONObject emap = jsonObject.getJSONObject("emissioner");

                TotalsParser p = new TotalsParser();
                TotalsRecord record = (TotalsRecord)p.parse(emap);
                // A null record discards the partly filled response: the nested parser's error is
                // forwarded and null is returned.
                if (record != null)
                {
                    response.setDetail(record);
                }
                else
                {
                    this.reportError(p.getError());
                    return null;
                }
            }

            return response;
        }
        catch (JSONException e)
        {
            RequestError error = new RequestError(e);
            error.setErrorType(RequestError.ErrorType.ERR_PARSING);
            this.reportError(error);
        }

        return null;
    }

    /**
     * String input is not supported: this always returns null and reports no error.
     */
    @Override
    public Object fromString(String str)
    {
        return null;
    }
}
