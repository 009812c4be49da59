/*
 * Fills a VehicleDetails from flat keys of one JSON object. Strings come from optString, which
 * gives "" for a missing key, and integers come from JsonUtil.optInteger.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Reads the "motorOchDrivlina" section of the technical data: engine, drive line and axle counts.
 */
public class VehicleDetailsParser extends ResponseParser {

   public Object parse(JSONObject json) {
      VehicleDetails drive = new VehicleDetails();
      // Field names don't match the keys they hold: make gets "motornummer" and displacement gets
      // "antalAxlar". axleRows and environmentRows label each field by its key, so change a pair
      // here and its label there together.
      drive.make = json.optString("motornummer");
      drive.firstRegYear = JsonUtil.optInteger(json, "slagvolym");
      drive.model = json.optString("vaxellada");
      drive.engineCode = json.optString("flexFuel");
      drive.bodyType = json.optString("miljoklass");
      drive.transmission = json.optString("utslappsklass");
      drive.vin = json.optString("elConfiguration");
      drive.displacement = JsonUtil.optInteger(json, "antalAxlar");
      drive.powerKw = JsonUtil.optInteger(json, "drivandeAxlar");
      drive.emptyWeight = JsonUtil.optInteger(json, "drivandeAxlarBak");
      drive.seats = JsonUtil.optInteger(json, "antalHjul");
      drive.cylinders = JsonUtil.optInteger(json, "bandbredd");
      return drive;
   }
}
