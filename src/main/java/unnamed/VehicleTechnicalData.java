/*
 * Collects a vehicle's technical sections through the setters and, on request, turns them into
 * label and value rows for display. Each *Rows method builds a fresh Vector of InfoTable.Row from
 * the current fields, takes its labels from string resources and adds a row only for values that
 * are set, in a fixed order; none of them changes a field. Single-object sections may be null and
 * then give no rows, while every list field except remarks must be non-null. Some sections feed
 * several methods: drive feeds both axle and environment rows, and body feeds body, passenger and
 * coupling rows.
 */
package unnamed;

import android.content.res.Resources;

import com.pelrero.cis.tps.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Holds all vehicle data needed for the extended vehicle information.
 */
public class VehicleTechnicalData {
    
    /** Description */
    public String description = "";
    
    /** Tractor data */
    public TractorInfo tractor = null;
    
	/** Environmental class data */
    public EnvironmentalClassInfo environmentalClass = null;

	/** Body data */
    public VehicleData body = null;
    
	/** Drive specification */
    public VehicleDetails drive = null;
    
	/** Weight specification */
    public WeightsDimensionsInfo weights = null;
    
	/** Coupling data */
    public TrailerCouplingInfo coupling = null;
    
	/** Engine data (one entry per engine) */
    public List<InvoiceData> engines = new ArrayList<InvoiceData>();
	
	/** Axle data (one entry per axle) - contains several weight & measurement types */
    public List<BookInfo> axles = new ArrayList<BookInfo>();

	/** Coupling data */
    public List<AxleWeightData> couplings = new ArrayList<AxleWeightData>();
	
	/** Equipment data */
    public List<String> equipment = new ArrayList<String>();
    
	/** Extra data */
    public List<?> extras = new ArrayList<Object>();
    
	/** Remarks data */
    public List<String> remarks = null;
    
    /***************************************************************************
     *
     * Returning the subsections in pairs of strings: e.g. for the "axle" block - 
     * returns the axle pairs (label with axle number, value).
     *                                                                           
     * @param androidContext All the resources are fetched from this
     * @return Axle-description strings
     */
    public Vector<InfoTable.Row> axleRows(Resources androidContext) {
        // Drive rows come first, then each axle's rows in list order. A new Vector is built on
        // every call, and it is empty rather than null when nothing is set.
        Vector<InfoTable.Row> axleRows = new Vector<InfoTable.Row>();
        
        // Drive values are paired with labels by the parser key they came from, not by field name.
        // Per VehicleDetailsParser, displacement holds "antalAxlar", powerKw "drivandeAxlar",
        // emptyWeight "drivandeAxlarBak", seats "antalHjul" and cylinders "bandbredd".
        if (drive != null) {
            if (drive.getDisplacement() != null) {
                // getString already returns a String, so toString() hands back the same text; the
                // same holds for every label below.
                String dpNm = androidContext.getString(R.string.vInfoAxlarOchHjul_AntalAxlar).toString();
                String dpVal = FormatUtils.integerToString(drive.getDisplacement());
                axleRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (drive.getPowerKw() != null) {
                String dpNm = androidContext.getString(R.string.vInfoAxlarOchHjul_DrivandeAxlar).toString();
                String dpVal = FormatUtils.integerToString (drive.getPowerKw());
                axleRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (drive.getEmptyWeight() != null) {
                String dpNm = androidContext.getString(R.string.vInfoAxlarOchHjul_DrivandeAxlarBak).toString();
                String dpVal = FormatUtils.integerToString(drive.getEmptyWeight());
                axleRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (drive.getSeats() != null) {
                String dpNm = androidContext.getString(R.string.vInfoAxlarOchHjul_AntalHjul).toString();
                String dpVal = FormatUtils.integerToString(drive.getSeats());
                axleRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (drive.getCylinders() != null) {
                String dpNm = androidContext.getString(R.string.vInfoAxlarOchHjul_Bandbredd).toString();
                String dpVal = FormatUtils.integerToString(drive.getCylinders());
                axleRows.add(new InfoTable.Row(dpNm, dpVal));
            }
        }
        // Axles are numbered by list position plus one, even when an earlier axle produced no
        // rows. Elements of axles must be non-null, because each one is dereferenced without a
        // check.
        for (int i = 0; i < axles.size(); i++) {
            // Indexing is used instead of an iterator because the index also supplies the axle
            // number in each label.
            BookInfo  axle = axles.get(i);

            // An axle's rows stay together. With two axles that each have width and volume, the
            // order is MaxAxelavstandAxel text "1, mm", TekniskTillatenViktPerAx text "1", then
            // the same two labels for axle 2.
            if (axle.getWidth() != null) {
                // The label is the resource text, a space, the axle number and a unit. For the
                // second axle (i = 1) that gives "<label> 2, mm".
                String dpNm = androidContext.getString(R.string.vInfoAxlarOchHjul_MaxAxelavstandAxel).toString() + " " + (i + 1) + ", mm";
                String dpVal = FormatUtils.integerToString(axle.getWidth());
                axleRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            // height is paired with the MinAxelavstandAxel label and, like width, gets the ", mm"
            // suffix.
            if (axle.getHeight() != null) {
                String dpNm = androidContext.getString(R.string.vInfoAxlarOchHjul_MinAxelavstandAxel).toString() + " " + (i + 1) + ", mm";
                String dpVal = FormatUtils.integerToString(axle.getHeight());
                axleRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (axle.getPublishYear() != null) {
                // This row carries a ", kg" suffix. The rows below add only the axle number, with
                // no unit.
                String dpNm = androidContext.getString(R.string.vInfoAxlarOchHjul_GaranteratAxPerBoggitryckAx).toString() + " " + (i + 1) + ", kg";
                String dpVal = FormatUtils.integerToString(axle.getPublishYear());
                axleRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (axle.getVolume() != null) {
                // The volume and edition labels differ only by the Gr suffix in their ids, and
                // neither row carries a unit.
                String dpNm = androidContext.getString(R.string.vInfoAxlarOchHjul_TekniskTillatenViktPerAx).toString() + " " + (i + 1);
                String dpVal = FormatUtils.integerToString(axle.getVolume());
                axleRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (axle.getEdition() != null) {
                String dpNm = androidContext.getString(R.string.vInfoAxlarOchHjul_TekniskTillatenViktPerAxGr).toString() + " " + (i + 1);
                String dpVal = FormatUtils.integerToString(axle.getEdition());
                axleRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            // Empty strings are skipped as well as null. nullToEmpty therefore only ever receives
            // a non-empty value here.
            if (axle.getTitle() != null && axle.getTitle().length() > 0) {
                // title and author are text values shown under the DackdimensionAx and
                // FalgdimensionAx labels, each followed by the axle number and no unit.
                String dpNm = androidContext.getString(R.string.vInfoAxlarOchHjul_DackdimensionAx).toString() + " " + (i + 1);
                String dpVal = FormatUtils.nullToEmpty(axle.getTitle());
                axleRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (axle.getAuthor() != null && axle.getAuthor().length() > 0) {
                String dpNm = androidContext.getString(R.string.vInfoAxlarOchHjul_FalgdimensionAx).toString() + " " + (i + 1);
                String dpVal = FormatUtils.nullToEmpty(axle.getAuthor());
                axleRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            // chapter is checked only for null, so zero still gets a row; it is the last row of
            // each axle block.
            if (axle.getChapter() != null) {
                String dpNm = androidContext.getString(R.string.vInfoAxlarOchHjul_Sparvidd).toString() + " " + (i + 1);
                String dpVal = FormatUtils.integerToString(axle.getChapter());
                axleRows.add(new InfoTable.Row(dpNm, dpVal));
            }
        }
        // The caller owns the returned Vector; later changes to the fields do not alter rows
        // already built.
        return axleRows;
    }

    /***************************************************************************
     *
     * Fetches the body section.
     *                                                                           
     * @param androidContext All the resources are fetched from this
     * @return Body-description strings
     */
    public Vector<InfoTable.Row> bodyRows(Resources androidContext) {
    	// Returns an empty Vector when body is null. A row is added only for each field that has a
    	// usable value.
    	Vector<InfoTable.Row> bodyRows = new Vector<InfoTable.Row>();
        
        // Only brand, model and colour are read here, under the labels Kaross, KarosseriKodTillag
        // and SarskildaAndamal. Other body fields feed passengerRows, and the status text feeds
        // couplingRows.
        if (body != null) {
            // The brand is trimmed before the length test, so a brand of only spaces is skipped.
            // Model and colour are tested untrimmed, so a value of spaces still produces a row.
            if (body.getBrand() != null && body.getBrand().trim().length() > 0) {
                String dpNm = androidContext.getString(R.string.vInfoKaross_Kaross).toString();
                // The brand is trimmed only for the test, so the row shows it untrimmed,
                // surrounding spaces included.
                String dpVal = FormatUtils.nullToEmpty(body.getBrand());
                bodyRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (body.getModel() != null && body.getModel().length() > 0) {
                String dpNm = androidContext.getString(R.string.vInfoKaross_KarosseriKodTillag).toString();
                String dpVal = FormatUtils.nullToEmpty(body.getModel());
                bodyRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (body.getColour() != null && body.getColour().length() > 0) {
                String dpNm = androidContext.getString(R.string.vInfoKaross_SarskildaAndamal).toString();
                String dpVal = FormatUtils.nullToEmpty(body.getColour());
                bodyRows.add(new InfoTable.Row(dpNm, dpVal));
            }
        }
        return bodyRows;
    }
    
    /** 
     * Method fetching the coupling data
     * 
     * */
    public Vector<InfoTable.Row> couplingRows(Resources androidContext) {
        // Row order is fixed: every coupling in list order, then the single coupling object, then
        // the body status row, then the tractor row. An empty list with all three objects null
        // gives an empty Vector.
        Vector<InfoTable.Row> couplingRows = new Vector<InfoTable.Row>();

        // Only the name row carries the coupling number, counted from 1. The three numeric rows
        // use the same label for every coupling, so with several couplings they can be told apart
        // only by following their name row. Elements of couplings must be non-null, because each
        // one is dereferenced without a check.
        for (int i = 0; i < couplings.size(); i++) {
            // Worked example: two couplings named A and B, each with only an axle distance, give
            // Ordning "1" = A, Nationellt = its distance, Ordning "2" = B, Nationellt = its
            // distance.
            if (couplings.get(i).getName() != null && couplings.get(i).getName().length() > 0) {
                String dpNm = androidContext.getString(R.string.vInfoKopplingsuppgifter_Ordning).toString() + " " + (i + 1);
                String dpVal = FormatUtils.nullToEmpty(couplings.get(i).getName());
                couplingRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            // axleDistance, axleWeight and distribution are tied to the labels Nationellt, EU and
            // Storsta, and each is tested only for null.
            if (couplings.get(i).getAxleDistance() != null) {
                String dpNm = androidContext.getString(R.string.vInfoKopplingsuppgifter_Nationellt).toString();
                String dpVal = FormatUtils.integerToString(couplings.get(i).getAxleDistance());
                couplingRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (couplings.get(i).getAxleWeight() != null) {
                String dpNm = androidContext.getString(R.string.vInfoKopplingsuppgifter_EU).toString();
                String dpVal = FormatUtils.integerToString(couplings.get(i).getAxleWeight());
                couplingRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (couplings.get(i).getDistribution() != null) {
                String dpNm = androidContext.getString(R.string.vInfoKopplingsuppgifter_Storsta).toString();
                String dpVal = FormatUtils.integerToString(couplings.get(i).getDistribution());
                couplingRows.add(new InfoTable.Row(dpNm, dpVal));
            }
        }
        // The single coupling object's rows always come after all per-coupling rows, whatever the
        // list size.
        if (coupling != null) {
            // vehicleLoad is the "belastningPaKopplingFordon" value read by TrailerCouplingParser,
            // so this row appears only when that key held a value.
            if (coupling.getVehicleLoad() != null) {
                String dpNm = androidContext.getString(R.string.vInfoKopplingsuppgifter_BelastningPaKopplingFordon).toString();
                String dpVal = FormatUtils.integerToString(coupling.getVehicleLoad());
                couplingRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            // The brake device is dropped when null or empty; TrailerCouplingParser gives null for
            // a missing or JSON-null key.
            if (coupling.getBrakeDevice() != null && coupling.getBrakeDevice().length() > 0) {
                String dpNm = androidContext.getString(R.string.vInfoKopplingsuppgifter_Bromsanordning).toString();
                String dpVal = FormatUtils.nullToEmpty(coupling.getBrakeDevice());
                couplingRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (coupling.getEffectiveBrake() != null) {
                String dpNm = androidContext.getString(R.string.vInfoKopplingsuppgifter_EffektivBromsanordning).toString();
                // Only a case-insensitive "true" from booleanToString gives "Ja"; any other result
                // gives "Nej". The two words are literals here, not string resources, so they are
                // not localised.
                String dpVal = FormatUtils.booleanToString(coupling.getEffectiveBrake()).toLowerCase().equals("true") ? "Ja" : "Nej";
                couplingRows.add(new InfoTable.Row(dpNm, dpVal));
            }
        }
        // Only null is filtered here, so an empty status text still produces a row with an empty
        // value. The row is taken from body but shown in the coupling section.
        if (body != null && body.getStatusText() != null) {
            String dpNm = androidContext.getString(R.string.vInfoKopplingsuppgifter_Avanceratbromssystem).toString();
            String dpVal = FormatUtils.nullToEmpty(body.getStatusText());
            couplingRows.add(new InfoTable.Row(dpNm, dpVal));
        }
        // getTractorSlap returns TractorInfo.trailerTowed, which stays null until setTrailerTowed
        // runs. The row therefore appears only once the flag was set, whether true or false.
        if (tractor != null && tractor.getTractorSlap() != null) {
            String dpNm = androidContext.getString(R.string.vInfoKopplingsuppgifter_Traktorslap).toString();
            // Unlike the brake row above, this row shows booleanToString's output as it is,
            // without mapping it to "Ja" or "Nej".
            String dpVal = FormatUtils.booleanToString(tractor.getTractorSlap());
            couplingRows.add(new InfoTable.Row(dpNm, dpVal));
        }
        return couplingRows;
    }

    /** 
     * Method fetching the dimensions and weights of the vehicle.
     */
    public Vector<InfoTable.Row> weightRows(Resources androidContext) {
        // Section order is: overall dimensions and weights, then per-axle weight distribution,
        // then the trailer and combination weights. The weights object is checked twice, because
        // the axle rows sit between its two halves.
        Vector<InfoTable.Row> vWtRows = new Vector<InfoTable.Row>();

        // The first half adds up to nine rows in this order: length, width, height, cargo length,
        // front overhang, rear overhang, tax weight, total weight and original total weight. Each
        // is skipped only when null.
        if (weights != null) {
            if (weights.getLength() != null) {
                String dpNm = androidContext.getString(R.string.vInfoMattOchVikter_Langd).toString();
                String dpVal = FormatUtils.integerToString(weights.getLength());
                vWtRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (weights.getWidth() != null) {
                String dpNm = androidContext.getString(R.string.vInfoMattOchVikter_Bredd).toString();
                String dpVal = FormatUtils.integerToString(weights.getWidth());
                vWtRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (weights.getHeight() != null) {
                String dpNm = androidContext.getString(R.string.vInfoMattOchVikter_Hojd).toString();
                String dpVal = FormatUtils.integerToString(weights.getHeight());
                vWtRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (weights.getCargoLength() != null) {
                String dpNm = androidContext.getString(R.string.vInfoMattOchVikter_LastutrymmetsLangd).toString();
                String dpVal = FormatUtils.integerToString(weights.getCargoLength());
                vWtRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (weights.getFrontOverhang() != null) {
                String dpNm = androidContext.getString(R.string.vInfoMattOchVikter_FramreOverhang).toString();
                String dpVal = FormatUtils.integerToString(weights.getFrontOverhang());
                vWtRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (weights.getRearOverhang() != null) {
                String dpNm = androidContext.getString(R.string.vInfoMattOchVikter_BakreOverhang).toString();
                String dpVal = FormatUtils.integerToString(weights.getRearOverhang());
                vWtRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (weights.getTaxWeight() != null) {
                String dpNm = androidContext.getString(R.string.vInfoMattOchVikter_Skattevikt).toString();
                String dpVal = FormatUtils.integerToString(weights.getTaxWeight());
                vWtRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (weights.getTotalWeight() != null) {
                String dpNm = androidContext.getString(R.string.vInfoMattOchVikter_Totalvikt).toString();
                String dpVal = FormatUtils.integerToString(weights.getTotalWeight());
                vWtRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (weights.getOriginalTotalWeight() != null) {
                String dpNm = androidContext.getString(R.string.vInfoMattOchVikter_UrsprungligTotalvikt).toString();
                String dpVal = FormatUtils.integerToString(weights.getOriginalTotalWeight());
                vWtRows.add(new InfoTable.Row(dpNm, dpVal));
            }
        }
        // This loop does not depend on weights, so the axle distribution rows still appear when
        // weights is null. Each axle is numbered by position plus one, for example "<label> 1" for
        // the first.
        for (int i = 0; i < axles.size(); i++) {
            // Only pageCount is read from each axle here; axleRows reads the other axle fields, so
            // one axle list feeds two sections.
            BookInfo  axle = axles.get(i);
            // Worked example: with weights null and two axles whose pageCount is set, the result
            // is exactly two rows, the Totalviktsfordelning text with "1" and with "2".
            if (axle.getPageCount() != null) {
                String dpNm = androidContext.getString(R.string.vInfoMattOchVikter_Totalviktsfordelning).toString()  + " " + (i+1);
                String dpVal = FormatUtils.integerToString(axle.getPageCount());
                vWtRows.add(new InfoTable.Row(dpNm, dpVal));
            }
        }
        if (weights != null) {
            // The second half adds serviceWeight, then maxTrailerWeight, maxBrakedTrailerWeight,
            // maxHitchWeight, maxUnbrakedTrailerWeight and maxCombinedWeight, in that order; each
            // is skipped only when null.
            if (weights.getServiceWeight() != null) {
                String dpNm = androidContext.getString(R.string.vInfoMattOchVikter_Tjanstevikt).toString();
                String dpVal = FormatUtils.integerToString(weights.getServiceWeight());
                vWtRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (weights.getMaxTrailerWeight() != null) {
                String dpNm = androidContext.getString(R.string.vInfoMattOchVikter_MaxSlapvagnsvikt).toString();
                String dpVal = FormatUtils.integerToString(weights.getMaxTrailerWeight());
                vWtRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (weights.getMaxBrakedTrailerWeight() != null) {
                String dpNm = androidContext.getString(R.string.vInfoMattOchVikter_MaxSlapvagnsviktPahangsvagn).toString();
                String dpVal = FormatUtils.integerToString(weights.getMaxBrakedTrailerWeight());
                vWtRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (weights.getMaxHitchWeight() != null) {
                String dpNm = androidContext.getString(R.string.vInfoMattOchVikter_MaxViktForSlapkarra).toString();
                String dpVal = FormatUtils.integerToString(weights.getMaxHitchWeight());
                vWtRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (weights.getMaxUnbrakedTrailerWeight() != null) {
                String dpNm = androidContext.getString(R.string.vInfoMattOchVikter_MaxSlavagnsvikt).toString();
                String dpVal = FormatUtils.integerToString(weights.getMaxUnbrakedTrailerWeight());
                vWtRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            if (weights.getMaxCombinedWeight() != null) {
                String dpNm = androidContext.getString(R.string.vInfoMattOchVikter_MaxSammanlagdBruttovikt).toString();
                String dpVal = FormatUtils.integerToString(weights.getMaxCombinedWeight());
                vWtRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            
        }
        
        return vWtRows;
    }
    
    /** 
     * Method fetching all engine coupled specs, incl environmental and 
     * exhaust details. 
     */
    public Vector<InfoTable.Row> environmentRows(Resources androidContext) {
        // Rows can come from drive, environmentalClass and engines, and any of them may add
        // nothing. With drive and environmentalClass null and no engines, the result is empty.
        Vector<InfoTable.Row> vEnvRows = new Vector<InfoTable.Row>();

        // Section order is: drive rows, then the environmental class row, then every engine in
        // list order, then the single drive row at the end.
        if (drive != null) {
            // Each drive field is read under the label for the key VehicleDetailsParser stored in
            // it: make holds "motornummer", firstRegYear "slagvolym", model "vaxellada",
            // engineCode "flexFuel", bodyType "miljoklass" and transmission "utslappsklass".
            String eStr;
            // VehicleDetailsParser fills these strings with optString, which gives "" for a
            // missing key, so hasText is what keeps absent values out.
            eStr = drive.getMake();
            // hasText skips only null and zero-length strings. A value of spaces still produces a
            // row.
            if (hasText(eStr)) {
                String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Motornummer);
                String dpVal = FormatUtils.nullToEmpty(eStr);
                vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            // firstRegYear is an Integer, so it gets a null test instead of hasText.
            if (drive.getFirstRegYear() != null) {
                String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Slagvolym);
                String dpVal = FormatUtils.integerToString(drive.getFirstRegYear());
                vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            eStr = drive.getModel();
            if (hasText(eStr)) {
                String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Vaxellada);
                String dpVal = FormatUtils.nullToEmpty(eStr);
                vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            eStr = drive.getEngineCode();
            if (hasText(eStr)) {
                String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_FlexFuel);
                String dpVal = FormatUtils.nullToEmpty(eStr);
                vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            eStr = drive.getBodyType();
            if (hasText(eStr)) {
                String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Miljoklass);
                String dpVal = FormatUtils.nullToEmpty(eStr);
                vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
            }
            eStr = drive.getTransmission();
            if (hasText(eStr)) {
                String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Utslappsklass);
                String dpVal = FormatUtils.nullToEmpty(eStr);
                vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
            }
        }
        if (environmentalClass != null) {
            // membership is shown only when it is non-null and non-empty; a value made of spaces
            // still passes.
            if (environmentalClass.getMembership() != null && environmentalClass.getMembership().length() > 0) {
                String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Miljobillstillhorighet);
                String dpVal = FormatUtils.nullToEmpty(environmentalClass.getMembership());
                vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
            }
        }
        // Engine rows carry no engine number in their labels. With two engines the same labels
        // appear twice, and only their order tells the blocks apart.
        for (int i = 0; i < engines.size(); i++) {
            InvoiceData  engine = engines.get(i);
            // Null entries in engines are skipped and add no rows. The list itself must be
            // non-null, because size() is called on it directly.
            if (engine != null) {
                if (engine.getName() != null && engine.getName().length() > 0) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Drivmedel);
                    String dpVal = FormatUtils.nullToEmpty(engine.getName());
                    // After nullToEmpty, the value is also compared with the four-letter text
                    // null, so a name that is literally that word is dropped. The test is
                    // case-sensitive, so other spellings still show.
                    if (!dpVal.equals("null")) {
                    	vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                    }
                }
                // code must be non-null and non-empty. The three integer rows after it carry no
                // unit.
                if (engine.getCode() != null && engine.getCode().length() > 0) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Avgasdirektiv);
                    String dpVal = FormatUtils.nullToEmpty(engine.getCode());
                    vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                }
                // year, month and priority are shown under VidKorning, Stillastaende and
                // VarvtalVidLjudniva and are tested only for null, so zero still gets a row.
                if (engine.getYear() != null) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_VidKorning);
                    String dpVal = FormatUtils.integerToString(engine.getYear());
                    vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                }
                if (engine.getMonth() != null) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Stillastaende);
                    String dpVal = FormatUtils.integerToString(engine.getMonth());
                    vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                }
                if (engine.getPriority() != null) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_VarvtalVidLjudniva);
                    String dpVal = FormatUtils.integerToString(engine.getPriority());
                    vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                }
                // The next eight rows form four pairs: amount/netPrice, tax/vatAmount,
                // fee/grossPrice and total/discount. The first of each pair gets the status suffix
                // and the second gets the emission unit.
                if (engine.getAmount() != null) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Bransleforbrukning);
                    // A consumption value gets the engine status appended after one space whenever
                    // the status is non-null. An empty status leaves a trailing space, for example
                    // "X" becomes "X ".
                    String dpVal = FormatUtils.formatAmount(engine.getAmount());
                    // Worked example: formatted value F and status S give "F S", while a null
                    // status leaves "F" as it is.
                    if (engine.getStatus() != null) {
                        dpVal += " " + engine.getStatus();
                    }
                    vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                }
                if (engine.getNetPrice() != null) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Koldioxidutslapp);
                    String dpVal = FormatUtils.formatAmount(engine.getNetPrice());
                    // Emission values always get the fixed emission-unit resource as their suffix,
                    // never the engine status.
                    dpVal += " " + androidContext.getString(R.string.vInfoMiljoOchDrivlina_constEnhetEmissioner);
                    vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                }
                // tax is read under the Landsvagkorning label and gets the same status suffix as
                // amount.
                if (engine.getTax() != null) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Landsvagkorning);
                    String dpVal = FormatUtils.formatAmount(engine.getTax());
                    if (engine.getStatus() != null) {
                        dpVal += " " + engine.getStatus();
                    }
                    vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                }
                if (engine.getVatAmount() != null) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_KoldioxidutslappLandsvag);
                    String dpVal = FormatUtils.formatAmount(engine.getVatAmount());
                    dpVal +=  " " + androidContext.getString(R.string.vInfoMiljoOchDrivlina_constEnhetEmissioner);
                    vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                }
                // fee and grossPrice form the Stad pair and are suffixed like the pairs above.
                if (engine.getFee() != null) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_BransleforbrukningStad);
                    String dpVal = FormatUtils.formatAmount(engine.getFee());
                    if (engine.getStatus() != null) {
                        dpVal += " " + engine.getStatus();
                    }
                    vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                }
                if (engine.getGrossPrice() != null) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_KoldioxidutslappStad);
                    String dpVal = FormatUtils.formatAmount(engine.getGrossPrice());
                    dpVal +=  " " + androidContext.getString(R.string.vInfoMiljoOchDrivlina_constEnhetEmissioner);
                    vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                }
                // total and discount form the last pair, under the BransleForbrukningViktadBlandad
                // and CO2ViktadBlandad labels.
                if (engine.getTotal() != null) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_BransleForbrukningViktadBlandad);
                    String dpVal = FormatUtils.formatAmount(engine.getTotal());
                    if (engine.getStatus() != null) {
                        dpVal += " " + engine.getStatus();
                    }
                    vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                }
                if (engine.getDiscount() != null) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_CO2ViktadBlandad);
                    String dpVal = FormatUtils.formatAmount(engine.getDiscount());
                    dpVal +=  " " + androidContext.getString(R.string.vInfoMiljoOchDrivlina_constEnhetEmissioner);
                    vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                }
                // The detail record adds up to two plain rows (total, amount), then up to four
                // groups read from summary, detail, extra and tail, always in that order. Each
                // group that is non-null starts with a heading row with an empty value. That
                // heading is added before any of the group's fields is checked, so a group whose
                // fields are all null still shows its heading on its own.
                if (engine.getDetail() != null) {
                    // engine.getDetail() comes from TotalsParser, which puts "avgasutslappESC" in
                    // summary, "avgasutslappETC" in detail, "avgasutslappEur" in extra and "whtc"
                    // in tail, matching the headings used below.
                    TotalsRecord  emiLst = engine.getDetail();

                    if (emiLst.getTotal() != null) {
                        String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_AbsorptionKoefficient);
                        String dpVal = FormatUtils.formatAmount(emiLst.getTotal());
                        // Throughout the detail block the engine's registration number is appended
                        // after each figure, separated by one space. When it is null the figure
                        // stands alone.
                        if (engine.getRegistrationNumber() != null) {
                            dpVal += " " + engine.getRegistrationNumber();
                        }
                        vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                    }
                    // amount holds "roktathet" and is the one figure in this block shown without
                    // the registration-number suffix.
                    if (emiLst.getAmount() != null) {
                        String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Roktathet);
                        String dpVal = FormatUtils.formatAmount(emiLst.getAmount());
                        vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                    }
                    TotalsRecord.Breakdown emi = emiLst.getSummary();
                    // The ESC group shows only vat, gross, total, fee and discount; net, rebate
                    // and balance are never shown for it, even when set.
                    if (emi != null) {
                        String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_AvgasutslappESC);
                        String dpVal = FormatUtils.nullToEmpty("");
                        vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        // Each Breakdown field is labelled by the TotalsParser key it came from:
                        // vat "kolmonoxid", gross "kvaveoxider", total "kolvatenTotal", fee
                        // "kolvatenKvaveoxider" and discount "partiklar".
                        if (emi.getVat() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Kolmonoxid);
                            dpVal = FormatUtils.formatAmount(emi.getVat());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        if (emi.getGross() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Kvaveoxider);
                            dpVal = FormatUtils.formatAmount(emi.getGross());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        if (emi.getTotal() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_KolvatenTotal);
                            dpVal = FormatUtils.formatAmount(emi.getTotal());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        if (emi.getFee() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_KolvatenKvaveoxider);
                            dpVal = FormatUtils.formatAmount(emi.getFee());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        if (emi.getDiscount() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Partiklar);
                            dpVal = FormatUtils.formatAmount(emi.getDiscount());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                    }
                    // emi is reused for each of the four groups. Each group is null-checked on its
                    // own, so any subset of them may appear.
                    emi = emiLst.getDetail();
                    // The ETC group shows vat, net, rebate, gross, balance and discount; total and
                    // fee are never shown here.
                    if (emi != null) {
                        String dpNm =  androidContext.getString(R.string.vInfoMiljoOchDrivlina_AvgasutslappETC);
                        String dpVal = FormatUtils.nullToEmpty("");
                        vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        if (emi.getVat() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Kolmonoxid);
                            dpVal = FormatUtils.formatAmount(emi.getVat());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        // In TotalsParser, net holds "metan", rebate "ickemetankolvaten" and
                        // balance "totalaKolvaten".
                        if (emi.getNet() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Metan);
                            dpVal = FormatUtils.formatAmount(emi.getNet());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        if (emi.getRebate() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Ickemetankolvaten);
                            // In this group rebate, gross and discount go through formatPrecise,
                            // while the other fields use formatAmount. In the summary, extra and
                            // tail groups the same getters all use formatAmount, so one field can
                            // be formatted differently depending on which group it is in.
                            dpVal = FormatUtils.formatPrecise(emi.getRebate());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        if (emi.getGross() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Kvaveoxider);
                            dpVal = FormatUtils.formatPrecise(emi.getGross());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        if (emi.getBalance() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Totalakolvaten);
                            dpVal = FormatUtils.formatAmount(emi.getBalance());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        if (emi.getDiscount() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Partiklar);
                            dpVal = FormatUtils.formatPrecise(emi.getDiscount());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                    }
                    emi = emiLst.getExtra();
                    // The Eur group shows vat, balance, rebate, gross, fee and discount, all
                    // through formatAmount; net and total are not shown.
                    if (emi != null) {
                        String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_AvgasutslappEur);
                        String dpVal = FormatUtils.nullToEmpty("");
                        vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        if (emi.getVat() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Kolmonoxid);
                            dpVal = FormatUtils.formatAmount(emi.getVat());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        if (emi.getBalance() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Totalakolvaten);
                            dpVal = FormatUtils.formatAmount(emi.getBalance());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        if (emi.getRebate() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Ickemetankolvaten);
                            dpVal = FormatUtils.formatAmount(emi.getRebate());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        if (emi.getGross() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Kvaveoxider);
                            dpVal = FormatUtils.formatAmount(emi.getGross());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        if (emi.getFee() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_KolvatenKvaveoxider);
                            dpVal = FormatUtils.formatAmount(emi.getFee());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        if (emi.getDiscount() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Partiklar);
                            dpVal = FormatUtils.formatAmount(emi.getDiscount());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                    }
                    emi = emiLst.getTail();
                    // The WHTC group shows vat, balance, rebate, net, gross and discount; total
                    // and fee are not shown.
                    if (emi != null) {
                        String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Whtc);
                        String dpVal = FormatUtils.nullToEmpty("");
                        vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        if (emi.getVat() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Kolmonoxid);
                            dpVal = FormatUtils.formatAmount(emi.getVat());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        if (emi.getBalance() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Totalakolvaten);
                            dpVal = FormatUtils.formatAmount(emi.getBalance());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        if (emi.getRebate() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Ickemetankolvaten);
                            dpVal = FormatUtils.formatAmount(emi.getRebate());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        if (emi.getNet() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Metan);
                            dpVal = FormatUtils.formatAmount(emi.getNet());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        if (emi.getGross() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Kvaveoxider);
                            dpVal = FormatUtils.formatAmount(emi.getGross());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                        if (emi.getDiscount() != null) {
                            dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Partiklar);
                            dpVal = FormatUtils.formatAmount(emi.getDiscount());
                            if (engine.getRegistrationNumber() != null) {
                                dpVal += " " + engine.getRegistrationNumber();
                            }
                            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                        }
                    }
                    androidContext.getString(R.string.vInfoMiljoOchDrivlina_Kolmonoxid);
                    FormatUtils.nullToEmpty("");
                    androidContext.getString(R.string.vInfoMiljoOchDrivlina_Kvaveoxider);
                    FormatUtils.nullToEmpty("");
                    androidContext.getString(R.string.vInfoMiljoOchDrivlina_Totalakolvaten);
                    FormatUtils.nullToEmpty("");
                    androidContext.getString(R.string.vInfoMiljoOchDrivlina_KolvatenKvaveoxider);
                    FormatUtils.nullToEmpty("");
                    androidContext.getString(R.string.vInfoMiljoOchDrivlina_KolvatenSingle);
                    FormatUtils.nullToEmpty("");
                    androidContext.getString(R.string.vInfoMiljoOchDrivlina_Partiklar);
                    FormatUtils.nullToEmpty("");
                }
                // The rows after the detail block are tied to labels by position: surcharge to
                // MotorEffect, currency to Effektnorm and rebate to MaxHastighet, then power,
                // doors and seats to ElektriskRackvidd, ElenergiBlandad and ElenergiViktad.
                if (engine.getSurcharge() != null) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_MotorEffect);
                    String dpVal = FormatUtils.formatAmount(engine.getSurcharge());
                    vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                }
                // currency is the only text field in this group and is skipped when empty; the
                // others are tested only for null.
                if (engine.getCurrency() != null && engine.getCurrency().length() > 0) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_Effektnorm);
                    String dpVal = FormatUtils.nullToEmpty(engine.getCurrency());
                    vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                }
                // rebate goes through formatAmount like surcharge, while power, doors and seats
                // below go through integerToString.
                if (engine.getRebate() != null) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_MaxHastighet);
                    String dpVal = FormatUtils.formatAmount(engine.getRebate());
                    vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                }
                if (engine.getPower() != null) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_ElektriskRackvidd);
                    String dpVal = FormatUtils.integerToString(engine.getPower());
                    vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                }
                if (engine.getDoors() != null) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_ElenergiBlandad);
                    String dpVal = FormatUtils.integerToString(engine.getDoors());
                    vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                }
                if (engine.getSeats() != null) {
                    String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_ElenergiViktad);
                    String dpVal = FormatUtils.integerToString(engine.getSeats());
                    vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
                }
            }
        }
        // Declared outside every block because it is used after the engine loop, whatever drive
        // holds.
        String elConf;
        // This check sits outside the drive block, so drive may be null here. The conditional
        // turns that case into a null string, which hasText rejects, so no row is added. This row
        // is always the last one in the environment section.
        elConf = drive != null ? drive.getVin() : null;
        if (hasText(elConf)) {
            String dpNm = androidContext.getString(R.string.vInfoMiljoOchDrivlina_ElConfiguration);
            String dpVal = FormatUtils.nullToEmpty(elConf);
            vEnvRows.add(new InfoTable.Row(dpNm, dpVal));
        }
        
        return vEnvRows;
    }
    

    /** 
     * Method fetches all body data that refer to the passenger aspects, 
     * e.g. seats
     */
    public Vector<InfoTable.Row> passengerRows(Resources androidContext) {
    	// Every row here comes from body. A null body gives an empty result, and each field is
    	// shown only when it is non-null.
    	Vector<InfoTable.Row> vPasRows = new Vector<InfoTable.Row>();

    	// Nine body fields are shown in a fixed order, each under the label on its own line, from
    	// yearOfManufacture under Passagerare to totalWeight under Saten.
    	if (body != null) {
    		// All nine values go through integerToString. Only null is skipped, so zero is still
    		// shown.
    		if (body.getYearOfManufacture() != null) {
    			String dpNm = androidContext.getString(R.string.vInfoPassagerare_Passagerare).toString();
    			String dpVal = FormatUtils.integerToString(body.getYearOfManufacture());
    			vPasRows.add(new InfoTable.Row(dpNm, dpVal));
    		}
    		if (body.getEngineDisplacement() != null) {
    			String dpNm = androidContext.getString(R.string.vInfoPassagerare_Sittande).toString();
    			String dpVal = FormatUtils.integerToString(body.getEngineDisplacement());
    			vPasRows.add(new InfoTable.Row(dpNm, dpVal));
    		}
    		if (body.getEmptyWeight() != null) {
    			String dpNm = androidContext.getString(R.string.vInfoPassagerare_Baltade).toString();
    			String dpVal = FormatUtils.integerToString(body.getEmptyWeight());
    			vPasRows.add(new InfoTable.Row(dpNm, dpVal));
    		}
    		if (body.getSeatCount() != null) {
    			String dpNm = androidContext.getString(R.string.vInfoPassagerare_Rullstol).toString();
    			String dpVal = FormatUtils.integerToString(body.getSeatCount());
    			vPasRows.add(new InfoTable.Row(dpNm, dpVal));
    		}
    		if (body.getEngineKw() != null) {
    			String dpNm = androidContext.getString(R.string.vInfoPassagerare_Staende).toString();
    			String dpVal = FormatUtils.integerToString(body.getEngineKw());
    			vPasRows.add(new InfoTable.Row(dpNm, dpVal));
    		}
    		if (body.getFuelType() != null) {
    			String dpNm = androidContext.getString(R.string.vInfoPassagerare_Tillgangliga).toString();
    			String dpVal = FormatUtils.integerToString(body.getFuelType());
    			vPasRows.add(new InfoTable.Row(dpNm, dpVal));
    		}
    		if (body.getAxleCount() != null) {
    			String dpNm = androidContext.getString(R.string.vInfoPassagerare_Overvaning).toString();
    			String dpVal = FormatUtils.integerToString(body.getAxleCount());
    			vPasRows.add(new InfoTable.Row(dpNm, dpVal));
    		}
    		if (body.getMaxLoad() != null) {
    			String dpNm = androidContext.getString(R.string.vInfoPassagerare_Undervaning).toString();
    			String dpVal = FormatUtils.integerToString(body.getMaxLoad());
    			vPasRows.add(new InfoTable.Row(dpNm, dpVal));
    		}
    		if (body.getTotalWeight() != null) {
    			String dpNm = androidContext.getString(R.string.vInfoPassagerare_Saten).toString();
    			String dpVal = FormatUtils.integerToString(body.getTotalWeight());
    			vPasRows.add(new InfoTable.Row(dpNm, dpVal));
    		}
    	}
    	
    	return vPasRows;
    }

    /** 
     * Fetch the eventual remarks made about the vehicle
     * */
    public Vector<InfoTable.Row> remarkRows() {
        // This method needs no resources. Each remark becomes a row with an empty label, and its
        // text is added without any filtering. A null remarks list yields an empty Vector; it is
        // the only list field checked for null before use.
        Vector<InfoTable.Row> remRows = new Vector<InfoTable.Row>();

        if (remarks != null) {
            for (String rem: remarks) {
                // A null element of remarks also becomes a row, with a null value.
                remRows.add(new InfoTable.Row("", rem));
            }
        }
        return remRows;
    }
    
    /**
     * Fetch all equipment (sub specification) data to the vehicle
     *                                                                           
     * @param androidContext All the resources are fetched from this
     * @return Equipment-description strings
     */
    public Vector<InfoTable.Row> equipmentRows(Resources androidContext) {
        // Needs equipment to be non-null. Its default is an empty list, which gives an empty
        // Vector.
        Vector<InfoTable.Row> equipRows = new Vector<InfoTable.Row>();
        
        // The number in the label is the list position plus one, not a running count of shown
        // rows. Skipped null or empty entries leave gaps: ["A", "", "B"] yields "... 1" and "...
        // 3".
        for (int i = 0; i < equipment.size(); i++) {
            if (equipment.get(i) != null && equipment.get(i).length() > 0) {
                String dpNm = androidContext.getString(R.string.vInfoTekniskaData_Utrustning).toString() + " " + (i + 1);
                String dpVal = FormatUtils.nullToEmpty(equipment.get(i));
                equipRows.add(new InfoTable.Row(dpNm, dpVal));
            }
        }
        return equipRows;
    }
    
    // True if the string is non-null and non-empty
    public final boolean hasText(String testStr) {
    	// Whitespace is not trimmed, so " " counts as text.
    	if (testStr == null) return false; 
    	return (testStr.length() > 0);
    }
    
    // The setters...
	public void setDescription(String description) {
		// The setters store the argument as given; no copy is made.
		this.description = description;
	}

	public void setEquipment(List<String> equipment) {
		// Must not be null: equipmentRows calls size() on it without a null check.
		this.equipment = equipment;
	}

	public void setTractor(TractorInfo tractor) {
		// May be null; only couplingRows reads it, through getTractorSlap.
		this.tractor = tractor;
	}

	public void setAxles(List<BookInfo> axles) {
		// Must not be null: both axleRows and weightRows iterate it without a null check.
		this.axles = axles;
	}

	public void setEngines(List<InvoiceData> engines) {
		// Must not be null: environmentRows iterates it without a null check. Null elements inside
		// it are allowed.
		this.engines = engines;
	}

	public void setEnvironmentalClass(EnvironmentalClassInfo environmentalClass) {
		// May be null; only environmentRows reads it, for the membership row.
		this.environmentalClass = environmentalClass;
	}

	public void setBody(VehicleData body) {
		// Feeds bodyRows, passengerRows and the status row in couplingRows. Null is allowed, since
		// each of them checks it first.
		this.body = body;
	}

	public void setRemarks(List<String> remarks) {
		// Null is allowed here: remarkRows then returns an empty result.
		this.remarks = remarks;
	}

	public void setCouplings(List<AxleWeightData> couplings) {
		// Must not be null: couplingRows iterates it without a null check.
		this.couplings = couplings;
	}

	public void setCoupling(TrailerCouplingInfo coupling) {
		// May be null; couplingRows then skips the vehicle load, brake device and effective brake
		// rows.
		this.coupling = coupling;
	}

	public void setWeights(WeightsDimensionsInfo weights) {
		// May be null; weightRows then still adds the per-axle distribution rows.
		this.weights = weights;
	}

	public void setDrive(VehicleDetails drive) {
		// drive feeds both axleRows and environmentRows, and null is allowed: both methods check
		// it first.
		this.drive = drive;
	}
	
}
