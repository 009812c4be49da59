/*
 * Fills a TrailerCouplingInfo from three keys. isNull is true both for a missing key and for JSON
 * null, so either case leaves that field null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Reads the "kopplingsuppgifterPerFordon" section of the technical data.
 */
public class TrailerCouplingParser extends ResponseParser {

   public Object parse(JSONObject json) {
      TrailerCouplingInfo info = new TrailerCouplingInfo();
      info.vehicleLoad = JsonUtil.optInteger(json, "belastningPaKopplingFordon");
      info.brakeDevice = json.isNull("bromsanordning") ? null : json.optString("bromsanordning");
      info.effectiveBrake = json.isNull("effektivBromsanordning") ? null : json.optBoolean("effektivBromsanordning");
      return info;
   }
}
