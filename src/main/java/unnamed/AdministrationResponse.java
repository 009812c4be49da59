/*
 * Turns a vehicle-data JSON reply into a TractorInfo when it holds response, tekniskaData and
 * administration objects; otherwise parse returns whatever the base parser produced. parse first
 * lets the base class fill the inherited error and json fields, then walks down to the
 * administration object and hands it to parseAdministration. A JSONException in either method is
 * reported as a parsing error through reportError rather than thrown.
 */
package unnamed;

import com.pelrero.cis.tps.networking.RequestError;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdministrationResponse extends ResponseParser {

	public static final Logger LOGGER = Logger.forClass(AdministrationResponse.class);

	@Override
	public Object parse(String content) {


		// The base result is the fallback for every path that does not yield a TractorInfo.
		Object bajs = super.parse(content);
		if( error != null)
			return bajs;

		try{
			if(! json.isNull("response")){
				JSONObject json2 = json.optJSONObject("response");
				if(! json2.isNull("tekniskaData")){
					JSONObject tekniskaData = json2.optJSONObject("tekniskaData");
					// getJSONObject throws if administration is absent, which lands in the catch
					// and returns the base result.
					JSONObject administration = tekniskaData.getJSONObject("administration");
					TractorInfo info = (TractorInfo) parseAdministration(administration);
					// A null here means parseAdministration already reported an error, so the base
					// result is returned instead.
					if(info != null)
						return info;
				}
			}
		}catch(JSONException e) {
			RequestError error = new RequestError(e);
			error.setErrorType(RequestError.ErrorType.ERR_PARSING);
			reportError(error);
		}
		return bajs;
	}

	/**
	 * Optional fields are guarded by isNull and left unset when missing, but every extremvarde
	 * flag is read with getBoolean and is required: if any one is missing or not a boolean, the
	 * error is reported and null is returned, discarding the partly filled object.
	 */
	public Object parseAdministration(JSONObject json) {
		TractorInfo info = null;
		try {
			info = new TractorInfo();
			if (!json.isNull("forstaIbruktagandeDatum")) {
				// The number is taken as milliseconds since the epoch, as java.util.Date expects;
				// the other two dates below are read the same way.
				long date = json.getLong("forstaIbruktagandeDatum");
				info.setFirstUseDate(new Date(date));
			}
			// optBoolean yields false for a present value that is not a boolean, so such values
			// set the flag to false instead of failing.
			if(! json.isNull("traktordragetSlap"))
				info.setTrailerTowed(json.optBoolean("traktordragetSlap"));
			if(! json.isNull("vagvanligFjadring"))
				info.setCommonSuspension(json.optBoolean("vagvanligFjadring"));
			if(! json.isNull("passagerarKrockKudde"))
				info.setPassengerAirbag(json.optBoolean("passagerarKrockKudde"));
			if(! json.isNull("agarbundenDispens"))
				info.setDriverDispensation(json.optBoolean("agarbundenDispens"));
			if(! json.isNull("agarbundenDispensUpphor"))
				info.setDispensationRevoked(json.optBoolean("agarbundenDispensUpphor"));
			if(! json.isNull("upphorDatumAgarbundenDispens"))
				info.setDispensationEndDate(new Date(json.getLong("upphorDatumAgarbundenDispens")));
			info.setExtremeLength(json.getBoolean("extremvardeLangd"));
			info.setExtremeWidth(json.getBoolean("extremvardeBredd"));
			info.setExtremePassengerCount(json.getBoolean("extremvardeAntalPassagerare"));
			info.setExtremeAxleDistance(json.getBoolean("extremvardeAxelavstand"));
			info.setExtremeTrackWidth(json.getBoolean("extremvardeBandbredd"));
			info.setExtremeGuaranteedAxleLoad(json.getBoolean("extremvardeGaranteratAxeltryck"));
			info.setExtremeEnginePower(json.getBoolean("extremvardeMotoreffekt"));
			info.setExtremeDisplacement(json.getBoolean("extremvardeSlagvolym"));
			info.setExtremeTankVolume(json.getBoolean("extremvardeTankvolym"));
			info.setExtremeTotalWeight(json.getBoolean("extremvardeTotalvikt"));
			info.setExtremeMaxTrailerWeight(json.getBoolean("extremvardeMaxSlapvagnsvikt"));
			info.setExtremeCouplingDistance(json.getBoolean("extremvardeKopplingsavstand"));
			info.setExtremeLoadSpaceLength(json.getBoolean("extremvardeLastutrymmetsLangd"));
			info.setExtremeOverhang(json.getBoolean("extremvardeOverhang"));
			if(! json.isNull("senasteRegDatumOmbes"))
				info.setLastRegistrationDate(new Date(json.getLong("senasteRegDatumOmbes")));
			// The classes sit in an array named farligtGodsKlass inside a wrapper object; each
			// string is appended to the info's own list in array order.
			if(! json.isNull("farligtGodsKlassLista")){
				JSONObject dangerList = json.getJSONObject("farligtGodsKlassLista");
				JSONArray dangerClasses = dangerList.getJSONArray("farligtGodsKlass");
				for(int i = 0; i < dangerClasses.length(); i++)
					info.getDangerousGoodsClasses().add(dangerClasses.getString(i));
			}
		} catch (JSONException e) {
			RequestError error = new RequestError(e);
			error.setErrorType(RequestError.ErrorType.ERR_PARSING);
			reportError(error);
			info = null;
		}
		return info;
	}
}
