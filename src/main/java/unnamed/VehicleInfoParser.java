/*
 * Extends ResponseParser's string parse. After the base class has parsed the text, it walks the
 * "response" object section by section in a fixed order and fills a VehicleInfoModel. Optional
 * sections are guarded with isNull, mandatory ones are read directly, and the first missing
 * mandatory key stops the walk. On any failure it reports through fail and returns the base
 * result. VehicleSearchRequest uses it as the reply parser.
 */
package unnamed;

import com.pelrero.cis.tps.networking.RequestError;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the vehicle status JSON into a VehicleInfoModel. Any JSONException becomes an ERR_PARSING
 * failure.
 */
public class VehicleInfoParser extends ResponseParser {

	@Override
	public Object parse(String jsonString) {
		// The base parse runs first and supplies json and error, which are used below. If it left
		// an error, its result is returned untouched.
		Object obj = super.parse(jsonString);
		if (error != null)
			return obj;

		try {
			// A missing or JSON-null "response" is a parsing failure. In that case obj stays the
			// base result, and the raw input text goes into the message.
			if (!json.isNull("response")) {
				// getJSONObject also throws when "response" is present but is not an object, for
				// example a string, and that case lands in the catch below.
				JSONObject statusObject = json.getJSONObject("response");
				VehicleInfoModel model = new VehicleInfoModel();

				// Sections checked with isNull are optional, so an absent or null section is
				// skipped. Inside a present section, each unguarded get call makes that key
				// mandatory, and a missing key aborts the whole parse.
				if (!statusObject.isNull("agare")) {
					JSONObject obj2 = statusObject.getJSONObject("agare");
					// Owner and user both use Party. Only the fields whose keys are present get
					// set; the others are left unset.
					Party p = new Party();
					// The owner's status is required here. For the user (brukare), status is
					// optional and name is required instead.
					p.setStatus(obj2.getString("status"));
					if (!obj2.isNull("namn"))
						p.setName(obj2.getString("namn"));
					if (!obj2.isNull("adress"))
						p.setAddress(obj2.getString("adress"));
					if (!obj2.isNull("postNr"))
						p.setPostNr(obj2.getString("postNr"));
					if (!obj2.isNull("ort"))
						p.setCity(obj2.getString("ort"));
					model.setOwner(p);
				}

				if (!statusObject.isNull("besiktningsuppgifter")) {
					JSONObject obj2 = statusObject
							.getJSONObject("besiktningsuppgifter");
					// Every inspection key is guarded, so a section that is present but empty
					// still puts an Inspection on the model.
					Inspection v = new Inspection();
					// Date values are read as epoch milliseconds, so 86400000 gives 1970-01-02
					// 00:00 UTC.
					if (!obj2.isNull("meddelatKorforbudDatum"))
						v.setDisqualifiedDate(new Date(obj2
								.getLong("meddelatKorforbudDatum")));

					if (!obj2.isNull("korforbudOrsak"))
						v.setDisqualifyReason(obj2.getString("korforbudOrsak"));

					if (!obj2.isNull("inrapportor"))
						v.setReporter(obj2.getString("inrapportor"));

					if (!obj2.isNull("forelaggandeDatum"))
						v.setWarningDate(new Date(obj2
								.getLong("forelaggandeDatum")));

					if (!obj2.isNull("vagmatarstallning"))
						v.setRoadReading(obj2.getString("vagmatarstallning"));

					if (!obj2.isNull("senastGodkandaBesiktning"))
						v.setLastApprovedInspection(new Date(obj2
								.getLong("senastGodkandaBesiktning")));

					if (!obj2.isNull("besiktigasSenast"))
						v.setInspectDueDate(new Date(obj2
								.getLong("besiktigasSenast")));

					if (!obj2.isNull("besiktningsTerminStart"))
						v.setInspectionTermStart(new Date(obj2
								.getLong("besiktningsTerminStart")));

					model.setInspection(v);
				}

				if (!statusObject.isNull("brukare")) {
					JSONObject jo = statusObject.getJSONObject("brukare");
					Party p = new Party();
					if (!jo.isNull("status"))
						p.setStatus(jo.getString("status"));
					p.setName(jo.getString("namn"));
					if (!jo.isNull("adress"))
						p.setAddress(jo.getString("adress"));
					if (!jo.isNull("postNr"))
						p.setPostNr(jo.getString("postNr"));
					if (!jo.isNull("ort"))
						p.setCity(jo.getString("ort"));
					model.setUser(p);
				}

				// This section and the two after it have no isNull guard. Every response must
				// therefore carry fordonetsForvarsuppgifter, fordonetsStatus and
				// fordonsIdentifikation.
				JSONObject jo = statusObject
						.getJSONObject("fordonetsForvarsuppgifter");
				TimedRecord r = new TimedRecord();
				// getLong accepts a number or a numeric string, as org.json coerces; any other
				// value throws and aborts the parse.
				r.setValidFrom(new Date(jo.getLong("brukareFrom")));
				r.setLabel(jo.getString("agarroll"));
				// agarroll, antalBrukare and fleraAgare are required as well. getBoolean accepts a
				// boolean or the strings "true" and "false" in any case.
				r.setCount(jo.getInt("antalBrukare"));
				r.setLastUpdate(new Date(jo.getLong("brukareFrom")));
				r.setEnabled(jo.getBoolean("fleraAgare"));
				// The issue date is the only optional key in this section.
				if (!jo.isNull("regBevisUtfardatDatum"))
					r.setDueDate(new Date(jo.getLong("regBevisUtfardatDatum")));

				model.setBasicData(r);

				jo = statusObject.getJSONObject("fordonetsStatus");
				ServiceSubscription st = new ServiceSubscription();
				// In this section fordonsstatusDatum, fordonsstatusKod, regNrTidigaraAnvant and
				// tekniskaDataKalla are required; every other key is guarded or read with
				// optString.
				st.setCreatedDate(new Date(jo.getLong("fordonsstatusDatum")));
				st.setStatusCode(jo.getString("fordonsstatusKod"));
				// optString never throws, so a missing code yields "".
				st.setServiceName(jo.optString("fordonsstatusorsaksKod", ""));

				// forstaIbruktagandeDatum goes to setEndDate and forstaIbruktagandeDatumUtl goes
				// to setStartDate. The pairing is fixed by these lines, not by the setter names.
				if (!jo.isNull("forstaIbruktagandeDatum"))
					st.setEndDate(new Date(jo
							.getLong("forstaIbruktagandeDatum")));
				if (!jo.isNull("forstaIbruktagandeDatumUtl"))
					st.setStartDate(new Date(jo
							.getLong("forstaIbruktagandeDatumUtl")));

				st.setActive(jo.getBoolean("regNrTidigaraAnvant"));
				if (!jo.isNull("tekniskaDataDatum"))
					st.setLastUpdate(new Date(jo.getLong("tekniskaDataDatum")));

				st.setReference(jo.getString("tekniskaDataKalla"));

				if (!jo.isNull("upplysningar"))
					st.setDescription(jo.getString("upplysningar"));
				if (!jo.isNull("privatimport"))
					st.setEnabled(jo.getBoolean("privatimport"));
				if (!jo.isNull("tillfalligReg"))
					st.setSelected(jo.getBoolean("tillfalligReg"));
				if (!jo.isNull("iansprak"))
					st.setNote(jo.getString("iansprak"));

				model.setTraffic(st);

				jo = statusObject.getJSONObject("fordonsIdentifikation");
				VehicleInfo info = new VehicleInfo();
				// Required here are regNr, fordonsSlagKod, fabrikatTyp, chassiNr and fabrikatKod.
				// Each key's setter is fixed by these lines, so keep any reader of VehicleInfo in
				// step when changing one.
				info.setTitle(jo.getString("regNr"));
				if (!jo.isNull("personligtSkyltNr"))
					info.setSubtitle(jo.getString("personligtSkyltNr"));
				info.setColor(jo.getString("fordonsSlagKod"));
				info.setModel(jo.getString("fabrikatTyp"));
				if (!jo.isNull("typ"))
					info.setManufacturer(jo.getString("typ"));

				if (!jo.isNull("fordonetTillverkat"))
					info.setFuelType(jo.getString("fordonetTillverkat"));
				// The guard covers only null. A present arsmodell that is not numeric still throws
				// in getInt and aborts the whole parse.
				if (!jo.isNull("arsmodell"))
					info.setYear(jo.getInt("arsmodell"));
				if (!jo.isNull("fargKod"))
					info.setBodyType(jo.getString("fargKod"));
				info.setEngineCode(jo.getString("chassiNr"));
				if (!jo.isNull("motorNr"))
					info.setTransmission(jo.getString("motorNr"));
				info.setCategory(jo.getString("fabrikatKod"));
				if (!jo.isNull("modellNr"))
					info.setRemarkLabel(jo.getString("modellNr"));
				if (!jo.isNull("gruppNr"))
					info.setDescription(jo.getString("gruppNr"));
				if (!jo.isNull("fordonsAr"))
					info.setInspectionCode(jo.getString("fordonsAr"));

				if (!jo.isNull("bussklass"))
					info.setRegion(jo.getString("bussklass"));
				if (!jo.isNull("fordonsKategori"))
					info.setOwner(jo.getString("fordonsKategori"));
				if (!jo.isNull("fordonsSlagKlass"))
					info.setPlateNumber(jo.getString("fordonsSlagKlass"));
				if (!jo.isNull("handelsbeteckning"))
					info.setSerialNumber(jo.getString("handelsbeteckning"));
				if (!jo.isNull("typgodkannandeNr"))
					info.setNotes(jo.getString("typgodkannandeNr"));
				if (!jo.isNull("typgodkannandeDatum"))
					info.setLastInspection(new Date(jo
							.getLong("typgodkannandeDatum")));

				model.setIdentity(info);

				// Once this section is present, status, status text and company are required; only
				// forsakringsdatum may be missing.
				if (!statusObject.isNull("forsakringsuppgifter")) {
					JSONObject obj2 = statusObject
							.getJSONObject("forsakringsuppgifter");

					Insurance ins = new Insurance();
					ins.setStatus(obj2.getString("forsakringsstatus"));
					ins.setStatusText(obj2.getString("forsakringsstatusText"));
					ins.setCompany(obj2.getString("forsakringsbolag"));
					if (!obj2.isNull("forsakringsdatum"))
						ins.setDate(new Date(obj2.getLong("forsakringsdatum")));

					model.setInsurance(ins);
				}

				// All three creditor keys are required, including kreditSlutdatum, so a creditor
				// without an end date fails the parse.
				if (!statusObject.isNull("kreditgivare")) {
					JSONObject obj2 = statusObject
							.getJSONObject("kreditgivare");

					Creditor c = new Creditor();
					c.setOrgNumber(obj2.getString("orgNr"));
					c.setName(obj2.getString("namn"));
					c.setEndDate(new Date(obj2.getLong("kreditSlutdatum")));

					model.setCreditor(c);
				}

				// Both lessor keys are required once the section is present.
				if (!statusObject.isNull("leasinggivare")) {
					JSONObject obj2 = statusObject.getJSONObject("leasinggivare");

					Lessor l = new Lessor();
					l.setOrgNumber(obj2.getString("orgNr"));
					l.setName(obj2.getString("namn"));

					model.setLessor(l);
				}

				if (!statusObject.isNull("skatterOchAvgifter")) {
					JSONObject obj2 = statusObject.getJSONObject("skatterOchAvgifter");

					// Of the tax keys, fordonskattepliktigt, arsskatt, vagtrafikregisteravgift,
					// debiteradFordonsskatt and debiteradAvgift are required; the rest are
					// guarded.
					TaxFeeInfo tax = new TaxFeeInfo();
					if (!obj2.isNull("forfallenFordonsskattEllerAvgift"))
						tax.setVehicleType(obj2.getInt("forfallenFordonsskattEllerAvgift"));
					if (!obj2.isNull("anvandningsforbud"))
						tax.setUseBanned(obj2.getBoolean("anvandningsforbud"));
					tax.setEnabled(obj2.getBoolean("fordonskattepliktigt"));
					if (!obj2.isNull("debitieringVidPastallning"))
						tax.setSeatCount(obj2.getInt("debitieringVidPastallning"));
					if (!obj2.isNull("aterbetalningVidAvstallning"))
						tax.setDoorCount(obj2.getInt("aterbetalningVidAvstallning"));
					tax.setWheelCount(obj2.getInt("arsskatt"));
					tax.setCylinderCount(obj2.getInt("vagtrafikregisteravgift"));
					tax.setEngineKw(obj2.getInt("debiteradFordonsskatt"));
					tax.setEmptyWeight(obj2.getInt("debiteradAvgift"));
					if (!obj2.isNull("vagavgift"))
						tax.setMaxWeight(obj2.getInt("vagavgift"));
					if (!obj2.isNull("befriadFranSkatteuttagTom"))
						tax.setValidFrom(new Date(obj2.getLong("befriadFranSkatteuttagTom")));

					// The month list is optional, but once present it must hold a
					// "betalningsmanad" array. Elements are appended in array order, and an empty
					// array adds nothing.
					if (!obj2.isNull("betalningsmanaderLista")) {
						JSONObject arrayObj = obj2.getJSONObject("betalningsmanaderLista");
						JSONArray arr = arrayObj.getJSONArray("betalningsmanad");

						for (int i = 0; i < arr.length(); i++) {
							tax.getCodes().add(arr.getString(i));
						}
					}

					if (!obj2.isNull("trangselskattepliktigt"))
						tax.setExempt(obj2.getBoolean("trangselskattepliktigt"));

					model.setTaxFees(tax);
				}

				if (!statusObject.isNull("ovrigaUpplysningar")) {
					JSONObject obj2 = statusObject.getJSONObject("ovrigaUpplysningar");

					// Apart from the required list further down, every key here is guarded, so an
					// otherwise empty section fails only on that list.
					ResponseData res = new ResponseData();
					if (!obj2.isNull("agarbundenDispens"))
						res.setHasPrimary(obj2.getBoolean("agarbundenDispens"));

					if (!obj2.isNull("agarbundenDispensUpphor"))
						res.setHasSecondary(obj2.getBoolean("agarbundenDispensUpphor"));

					if (!obj2.isNull("krockkudde"))
						res.setTitle(obj2.getString("krockkudde"));

					if (!obj2.isNull("euregbevis1"))
						res.setStartDate(new Date(obj2.getLong("euregbevis1")));

					if (!obj2.isNull("euregbevis2"))
						res.setEndDate(new Date(obj2.getLong("euregbevis2")));

					if (!obj2.isNull("skyltformatFram"))
						res.setAuthor(obj2.getString("skyltformatFram"));

					if (!obj2.isNull("skyltformatBak"))
						res.setLabel(obj2.getString("skyltformatBak"));

					if (!obj2.isNull("utredning"))
						res.setActive(obj2.getBoolean("utredning"));

					if (!obj2.isNull("producentansvarig"))
						res.setDescription(obj2.getString("producentansvarig"));

					if (!obj2.isNull("slapvagnsviktVidBbehorighet"))
						res.setMinValue(obj2.getInt("slapvagnsviktVidBbehorighet"));

					if (!obj2.isNull("slapvagnsviktVidUtokadBbehorighet"))
						res.setMaxValue(obj2.getInt("slapvagnsviktVidUtokadBbehorighet"));

					// Unlike the month list above, this list is required whenever
					// ovrigaUpplysningar is present.
					JSONObject arrayObj = obj2.getJSONObject("yrkesmassigTrafikLista");
					// Both the wrapper object and its "yrkesmassigTrafik" array must exist; an
					// empty array leaves the tags empty.
					JSONArray arr = arrayObj.getJSONArray("yrkesmassigTrafik");

					for (int i = 0; i < arr.length(); i++) {
						res.getTags().add(arr.getString(i));
					}

					model.setSpecs(res);
				}

				// The model replaces the base result only after every section has parsed. A
				// failure midway discards the partly filled model.
				obj = model;
			} else {
				// The message embeds the whole input text, so its length grows with the reply.
				fail(new RequestError(RequestError.ErrorType.ERR_PARSING, -1, String.format(
						"JSON format is unknown (%s).", jsonString)));
			}
		} catch (JSONException e) {
			// The exception is wrapped and retagged as ERR_PARSING, and obj is still returned as
			// the base result.
			RequestError ex = new RequestError(e);
			ex.setErrorType(RequestError.ErrorType.ERR_PARSING);
			fail(ex);
		}

		// On success this is the model; on any failure it is whatever the base parse gave, so only
		// a VehicleInfoModel result shows success.
		return obj;
	}
}
