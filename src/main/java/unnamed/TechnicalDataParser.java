/*
 * Maps the body section's JSON keys onto a VehicleData whose field names differ from them; for
 * example, "kaross" goes to brand and "passagerare" to yearOfManufacture. Nothing here throws: a
 * missing string becomes empty through optString, and the counts go through JsonUtil.optInteger.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Reads the "karosseri" section of the technical data: the body codes and the passenger counts.
 */
public class TechnicalDataParser extends ResponseParser {

   public Object parse(JSONObject json) {
      VehicleData body = new VehicleData();
      body.brand = json.optString("kaross");
      body.model = json.optString("karosseriKodTillagg");
      body.colour = json.optString("sarskildaAndamal");
      // Unlike the other strings, this one becomes null, not empty, when its key is missing or
      // JSON null.
      body.statusText = json.isNull("avanceratBromssystem") ? null : json.optString("avanceratBromssystem");
      body.yearOfManufacture = JsonUtil.optInteger(json, "passagerare");
      body.engineDisplacement = JsonUtil.optInteger(json, "sittande");
      body.emptyWeight = JsonUtil.optInteger(json, "baltade");
      body.seatCount = JsonUtil.optInteger(json, "rullstol");
      body.engineKw = JsonUtil.optInteger(json, "staende");
      body.fuelType = JsonUtil.optInteger(json, "tillgangliga");
      body.axleCount = JsonUtil.optInteger(json, "overvaning");
      body.maxLoad = JsonUtil.optInteger(json, "undervaning");
      body.totalWeight = JsonUtil.optInteger(json, "saten");
      return body;
   }
}
