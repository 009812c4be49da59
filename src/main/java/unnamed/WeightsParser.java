/*
 * Turns one JSON object into a new WeightsDimensionsInfo by copying fifteen keys, one to one,
 * through JsonUtil.optInteger. Nothing is converted, checked or combined along the way.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Reads the "mattOchVikt" section of the technical data.
 */
public class WeightsParser extends ResponseParser {

   /**
    * Each call builds a fresh instance and reads every key on its own, so an absent key touches
    * only its own field. The result is declared as Object, and callers cast it to
    * WeightsDimensionsInfo.
    */
   public Object parse(JSONObject json) {
      WeightsDimensionsInfo info = new WeightsDimensionsInfo();
      info.length = JsonUtil.optInteger(json, "langd");
      info.width = JsonUtil.optInteger(json, "bredd");
      info.height = JsonUtil.optInteger(json, "hojd");
      info.cargoLength = JsonUtil.optInteger(json, "lastutrymmetsLangd");
      info.frontOverhang = JsonUtil.optInteger(json, "framreOverhang");
      info.rearOverhang = JsonUtil.optInteger(json, "bakreOverhang");
      info.taxWeight = JsonUtil.optInteger(json, "skattevikt");
      info.totalWeight = JsonUtil.optInteger(json, "totalvikt");
      info.originalTotalWeight = JsonUtil.optInteger(json, "ursprungligTotalvikt");
      info.serviceWeight = JsonUtil.optInteger(json, "tjanstevikt");
      info.maxTrailerWeight = JsonUtil.optInteger(json, "maxSlapvagnsvikt");
      info.maxBrakedTrailerWeight = JsonUtil.optInteger(json, "maxSlapvagnsviktPahangsvagn");
      info.maxHitchWeight = JsonUtil.optInteger(json, "maxViktForSlapkarra");
      info.maxUnbrakedTrailerWeight = JsonUtil.optInteger(json, "maxSlapvagnsviktObromsad");
      info.maxCombinedWeight = JsonUtil.optInteger(json, "maxSammanlagdBruttovikt");
      // Every field has been assigned by this point, so a field that is null in the result means
      // optInteger returned null for that key.
      return info;
   }
}
