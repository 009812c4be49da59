/*
 * Builds one TotalsRecord from a fuel entry's JSON object: two plain figures and four test-cycle
 * groups, with every group read by the same parseCycle. Groups are fetched with optJSONObject,
 * which gives null for an absent or non-object value, so a missing group becomes a null field
 * rather than an error.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Reads the "emissioner" part of one fuel entry.
 */
public class TotalsParser extends ResponseParser {

   public Object parse(JSONObject json) {
      TotalsRecord record = new TotalsRecord();
      record.total = JsonUtil.optBigDecimal(json, "absorptionKoefficient", "value");
      record.amount = JsonUtil.optBigDecimal(json, "roktathet", "value");
      // The field names don't follow the keys: summary takes ESC, detail ETC, extra Eur and tail
      // WHTC, which are the headings environmentRows shows them under.
      record.summary = parseCycle(json.optJSONObject("avgasutslappESC"));
      record.detail = parseCycle(json.optJSONObject("avgasutslappETC"));
      record.extra = parseCycle(json.optJSONObject("avgasutslappEur"));
      record.tail = parseCycle(json.optJSONObject("whtc"));
      return record;
   }

   /** One test cycle's figures, or null when the cycle is missing. */
   public static TotalsRecord.Breakdown parseCycle(JSONObject json) {
      if (json == null)
         return null;
      TotalsRecord.Breakdown cycle = new TotalsRecord.Breakdown();
      cycle.vat = JsonUtil.optBigDecimal(json, "kolmonoxid", "value");
      cycle.gross = JsonUtil.optBigDecimal(json, "kvaveoxider", "value");
      cycle.total = JsonUtil.optBigDecimal(json, "kolvatenTotal", "value");
      cycle.fee = JsonUtil.optBigDecimal(json, "kolvatenKvaveoxider", "value");
      cycle.discount = JsonUtil.optBigDecimal(json, "partiklar", "value");
      cycle.net = JsonUtil.optBigDecimal(json, "metan", "value");
      cycle.rebate = JsonUtil.optBigDecimal(json, "ickemetankolvaten", "value");
      cycle.balance = JsonUtil.optBigDecimal(json, "totalaKolvaten", "value");
      return cycle;
   }
}
