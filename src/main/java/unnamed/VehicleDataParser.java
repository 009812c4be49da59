/*
 * Turns the response.tekniskaData object of a response body into one VehicleTechnicalData. Each
 * section goes to its own parser in a fixed order; administration, identifikation, karosseri,
 * motorOchDrivlina and mattOchVikt must be present, while the other sections are read only when
 * not null. The first section parser that returns null has its error reported and stops the parse,
 * and the base result is returned instead of the partly built object; any JSONException is
 * reported as ERR_PARSING. Remark lines and the free text are gathered in the textBuffer field.
 */
package unnamed;

import com.pelrero.cis.tps.networking.RequestError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a VehicleTechnicalData from response.tekniskaData, handing each section to its own parser in a
 * fixed order.
 */
public class VehicleDataParser extends ResponseParser {
  public static final Logger LOG = Logger.forClass(VehicleDataParser.class);
  public static final String TAG = VehicleDataParser.class.getSimpleName();
  /**
   * Created on first use and kept across calls on the same parser instance, so lines added by an
   * earlier parse remain in it.
   */
  public TextLines textBuffer = null;

  @Override
  public Object parseBody(String body) {
    Object result = super.parseBody(body);

    // Parsing runs only when the base parse left errorType null; otherwise its result is returned
    // untouched.
    if (errorType == null) {
      try {
        if (!json.isNull("response")) {
          JSONObject response = json.optJSONObject("response");

          // A body without response or response.tekniskaData returns the base result and reports
          // nothing.
          if (!response.isNull("tekniskaData")) {
            JSONObject jsonData = response.optJSONObject("tekniskaData");

            VehicleTechnicalData info = new VehicleTechnicalData();

            if (!jsonData.isNull("text")) {
              // The text is stored as the description here and is also added to the remarks at the
              // end.
              info.setDescription(jsonData.getString("text"));
            }

            // getJSONObject throws when the key is missing, so a required section that is absent
            // ends in the JSONException handler.
            JSONObject administrationJson = jsonData.getJSONObject("administration");
            AdministrationResponse parser = new AdministrationResponse();
            // A null from a section parser is treated as failure, and that parser's getError is
            // what gets reported.
            TractorInfo administration = (TractorInfo) parser.parse(administrationJson);
            if (administration != null) {
              info.setTractor(administration);
            } else {
              reportError(parser.getError());
              // Returning here hands back the base result, dropping the sections parsed so far.
              return result;
            }

            JSONObject identJson = jsonData.getJSONObject("identifikation");
            VehicleInfoService identParse = new VehicleInfoService();
            EnvironmentalClassInfo ident = (EnvironmentalClassInfo) identParse.parse(identJson);
            if (ident != null) {
              info.setEnvironmentalClass(ident);
            } else {
              reportError(identParse.getError());
              return result;
            }

            // Optional sections are skipped when absent or JSON null, and info keeps whatever it
            // held for them.
            if (!jsonData.isNull("kopplingsuppgifterPerFordon")) {
              JSONObject couplingJson = jsonData.getJSONObject("kopplingsuppgifterPerFordon");
              if (couplingJson != null) {
                TrailerCouplingParser couplingParser = new TrailerCouplingParser();
                TrailerCouplingInfo data = (TrailerCouplingInfo) couplingParser.parse(couplingJson);
                if (data != null) {
                  info.setCoupling(data);
                } else {
                  reportError(couplingParser.getError());
                  return result;
                }
              }
            }

            JSONObject jsonBody = jsonData.getJSONObject("karosseri");
            TechnicalDataParser bodyParser = new TechnicalDataParser();
            VehicleData body2 = (VehicleData) bodyParser.parse(jsonBody);
            if (body2 != null) {
              info.setBody(body2);
            } else {
              reportError(bodyParser.getError());
              return result;
            }

            JSONObject motorJson = jsonData.getJSONObject("motorOchDrivlina");
            VehicleDetailsParser motorParser = new VehicleDetailsParser();
            VehicleDetails motor = (VehicleDetails) motorParser.parse(motorJson);
            if (motor != null) {
              info.setDrive(motor);
            } else {
              reportError(motorParser.getError());
              return result;
            }

            JSONObject weightJson = jsonData.getJSONObject("mattOchVikt");
            WeightsParser weightParser = new WeightsParser();
            WeightsDimensionsInfo weights = (WeightsDimensionsInfo) weightParser.parse(weightJson);
            if (weights != null) {
              info.setWeights(weights);
            } else {
              reportError(weightParser.getError());
              return result;
            }

            if (!jsonData.isNull("drivmedelLista")) {
              JSONObject fuelJson = jsonData.getJSONObject("drivmedelLista");

              if (fuelJson != null) {
                // Inside a present list object, the array key is required: a missing drivmedel
                // array throws JSONException.
                JSONArray fuelArray = fuelJson.getJSONArray("drivmedel");

                // An empty array leaves setEngines uncalled; one failing entry aborts the whole
                // parse, not just that entry.
                if (fuelArray.length() > 0) {
                  List<InvoiceData> dataList = new ArrayList<InvoiceData>(fuelArray.length());
                  EmissionsParser emissionsParser = new EmissionsParser();

                  // Entries are parsed in array order, so the list keeps the order of the
                  // response.
                  for (int i = 0; i < fuelArray.length(); i++) {
                    JSONObject currentJson = fuelArray.getJSONObject(i);
                    InvoiceData engine = (InvoiceData) emissionsParser.parse(currentJson);

                    if (engine != null) {
                      dataList.add(engine);
                    }
                    else {
                      reportError(emissionsParser.getError());
                      return result;
                    }
                  }

                  info.setEngines(dataList);
                }
              }
            }

            if (!jsonData.isNull("axelLista")) {

              JSONObject axleListJson = jsonData.getJSONObject("axelLista");

              if (axleListJson != null) {
                JSONArray axelArray = axleListJson.getJSONArray("axel");

                if (axelArray.length() > 0) {
                  List<BookInfo> axles = new ArrayList<BookInfo>(axelArray.length());
                  AxleInfoJsonParser axleParser = new AxleInfoJsonParser();

                  for (int i = 0; i < axelArray.length(); i++) {
                    JSONObject currentJson = axelArray.getJSONObject(i);
                    BookInfo axle = (BookInfo) axleParser.parse(currentJson);

                    if (axle != null) {
                      axles.add(axle);
                    }
                    else {
                      reportError(axleParser.getError());
                      return result;
                    }
                  }

                  info.setAxles(axles);
                }
              }
            }

            if (!jsonData.isNull("kopplingLista")) {

              JSONObject couplingJson = jsonData.getJSONObject("kopplingLista");

              if (couplingJson != null) {
                JSONArray couplingArray = couplingJson.getJSONArray("koppling");

                if (couplingArray.length() > 0) {
                  // The kopplingLista entries become AxleWeightData items, unlike the single
                  // kopplingsuppgifterPerFordon object parsed earlier into TrailerCouplingInfo.
                  List<AxleWeightData> items = new ArrayList<AxleWeightData>(couplingArray.length());
                  CouplingParser couplingParser = new CouplingParser();

                  for (int i = 0; i < couplingArray.length(); i++) {
                    JSONObject currentJson = couplingArray.getJSONObject(i);
                    AxleWeightData data = (AxleWeightData) couplingParser.parse(currentJson);

                    if (data != null) {
                      items.add(data);
                    }
                    else {
                      reportError(couplingParser.getError());
                      return result;
                    }
                  }

                  info.setCouplings(items);
                }
              }
            }

            if (!jsonData.isNull("utrustningLista")) {
              JSONObject listJson = jsonData.getJSONObject("utrustningLista");

              if (listJson != null) {
                JSONArray listArray = listJson.getJSONArray("utrustningsKod");

                if (listArray.length() > 0) {
                  List<String> items = new ArrayList<String>(listArray.length());

                  for (int i = 0; i < listArray.length(); i++) {
                    // Each equipment code is taken as a string, in array order.
                    String eId = listArray.getString(i);
                    items.add(eId);
                  }

                  info.setEquipment(items);
                }
              }
            }

            if (!jsonData.isNull("textkodKlartextLista")) {
              JSONObject listJson = jsonData.getJSONObject("textkodKlartextLista");
              if (listJson != null) {
                JSONArray listArray = listJson.getJSONArray("textkodKlartext");
                if (listArray != null && listArray.length() > 0) {
                  // Reuses textBuffer if it already exists, so new lines are appended after any it
                  // holds.
                  textBuffer = textBuffer != null ? textBuffer : new TextLines();
                  for (int i = 0; i < listArray.length(); i++) {
                    String eId = listArray.getString(i);
                    textBuffer.add(eId);
                  }
                  info.setRemarks(textBuffer.getLines());
                }
              }
            }

            // The free text is appended to the last remark line, or becomes the only remark
            if (!jsonData.isNull("text")) {
              textBuffer = textBuffer != null ? textBuffer : new TextLines();
              // With remark lines A and B and text T, the last line becomes B, a newline, then T,
              // and no new line is added.
              if (textBuffer.size() > 0) {
                String value = textBuffer.getLines().get(textBuffer.size() - 1);
                String item = value + "\n" + jsonData.get("text").toString();
                // The edit is made in the buffer's line list in place, and setRemarks is not
                // called again in this branch.
                textBuffer.getLines().set(textBuffer.size() - 1, item);
              } else {
                textBuffer.add(jsonData.get("text").toString());
                info.setRemarks(textBuffer.getLines());
              }
            }

            // Only a walk through every section without a failure replaces the base result with
            // info.
            result = info;
          }
        }
      } catch (JSONException e) {
        // Wraps the exception and marks it as a parsing error before reporting; the base result is
        // still returned.
        RequestError error = new RequestError(e);
        error.setErrorType(RequestError.ErrorType.ERR_PARSING);
        reportError(error);
      }
    }

    return result;
  }
}
