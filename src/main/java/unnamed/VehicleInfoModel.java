/*
 * Holds the sections of a vehicle lookup reply in public fields and turns each section into an
 * ordered Vector of InfoTable.Row label/value pairs for display, with every label read from
 * Android string resources. Each build method reads its sections through the getters, skips values
 * that are null, empty or out of range, and formats dates with DateUtils.formatIsoDate.
 * buildOwnerInfo gathers owner, user, creditor, lessor and insurance rows and then appends the
 * whole result of buildBasicInfo, so it has the same needs as that method. Sections are filled in
 * through the setters after construction, and no build method assigns a field, so the build
 * methods can be called in any order and more than once once the sections they dereference are
 * set.
 */
package unnamed;

import android.content.res.Resources;

import com.pelrero.cis.tps.R;

import java.util.Vector;

public class VehicleInfoModel {
   /**
    * owner and user share the Party type: buildOwnerInfo checks their type code before it shows
    * address rows, and buildUserInfo reads owner only when user is null.
    */
   public Party owner;
   public Inspection inspection;
   public Party user;
   /**
    * basicData and specs both feed buildBasicInfo, and their rows are interleaved there:
    * acquisition and count rows from basicData, then specs rows, then the basicData due date, then
    * the remaining specs rows.
    */
   public TimedRecord basicData;
   public ServiceSubscription traffic;
   /**
    * identity is read by both buildIdentityInfo and buildBasicInfo, so a null identity breaks
    * buildOwnerInfo too, because that method calls buildBasicInfo.
    */
   public VehicleInfo identity;
   public Insurance insurance;
   public Creditor creditor;
   public Lessor lessor;
   public TaxFeeInfo taxFees;
   public ResponseData specs;
   /**
    * No build method reads vehicle; it is reached only through getVehicle and its aliases
    * getTechnicalData and setTechnicalData.
    */
   public VehicleTechnicalData vehicle;

   /**
    * Only basicData and traffic start as empty objects, so buildBasicInfo and buildIdentityInfo
    * can read them without null checks. Every other section starts null, and vehicle is never set
    * here. A caller must set identity, insurance and lessor before calling the build method that
    * reads each one, because those methods dereference them without a check.
    */
   public VehicleInfoModel()
   {      
      setOwner(null);
      setInspection(null);
      setUser(null);
      setBasicData(new TimedRecord());
      setTraffic(new ServiceSubscription());
      setIdentity(null);
      setInsurance(null);
      setCreditor(null);
      setLessor(null);
      setTaxFees(null);
      setSpecs(null);
   }

   public void setTraffic(ServiceSubscription traffic) {
      this.traffic = traffic;
   }

   public void setTaxFees(TaxFeeInfo taxFees) {
      this.taxFees = taxFees;
   }

   public void setVehicle(VehicleTechnicalData vehicle) {
      this.vehicle = vehicle;
   }

   public void setUser(Party user) {
      this.user = user;
   }

   public ServiceSubscription getTraffic() {
      return traffic;
   }

   public TaxFeeInfo getTaxFees() {
      return taxFees;
   }

   public VehicleTechnicalData getVehicle() {
      return vehicle;
   }

   public Party getUser() {
      return user;
   }

   public ResponseData getSpecs() {
      return specs;
   }

   public Creditor getCreditor() {
      return creditor;
   }

   public TimedRecord getBasicData() {
      return basicData;
   }

   /*
    * buildBasicInfo - Collects label/value pairs from
    * the basic data
    */
   public Vector<InfoTable.Row> buildBasicInfo(Resources resources) {
      // Rows are appended in a fixed order, and a field that fails its check simply leaves no gap,
      // so the row count varies from 0 up to one row per checked field.
      Vector<InfoTable.Row> r = new Vector<InfoTable.Row>();

      TimedRecord basicData = this.getBasicData();
      // basicData is non-null after construction, but setBasicData(null) would make these
      // unguarded calls throw a NullPointerException.
      if (basicData.getValidFrom() != null) {
         String fraga = resources.getString(R.string.vInfoGrunddata_lblForvarvsdatum).toString();
         String svar = DateUtils.formatIsoDate(basicData.getValidFrom());
         r.add(new InfoTable.Row(fraga, svar));
      }

      if (basicData.getCount() != null) {
         String fraga = resources.getString(R.string.vInfoGrunddata_lblAntalBrukare).toString();
         // Concatenating with the empty string turns the Integer's int value into decimal text,
         // for example a count of 3 gives "3".
         String svar = "" + basicData.getCount().intValue();
         r.add(new InfoTable.Row(fraga, svar));
      }

      // specs may be null, so each later read of d is wrapped in its own d != null test, both
      // inside this block and in the conditions after it.
      ResponseData d = this.getSpecs();

      if (d != null) {
         // The null check comes before the comparison with true because that comparison unboxes b,
         // which would throw on null.
         if (d.getHasPrimary() != null) {
            String fraga = resources.getString(R.string.vInfoGrunddata_lblAgarbundenDispens).toString();
            Boolean b = d.getHasPrimary();
            String svar = "";
            if (true == b)
               svar = "Ja";
            else
               svar = "Nej";

            // Only a true flag adds a row, and it shows the literal "Ja". A false flag builds
            // "Nej" but adds nothing, so the reader cannot tell false from missing.
            if (svar.equals("Ja")) {
               r.add(new InfoTable.Row(fraga, svar));
            }
         }

         if (d.getHasSecondary() != null) {
            String fraga = resources.getString(R.string.vInfoGrunddata_lblAgarbundenDispensUpphor).toString();
            Boolean b = d.getHasSecondary();
            String svar = "";
            if (true == b)
               svar = "Ja";
            else
               svar = "Nej";

            if (svar.equals("Ja")) {
               r.add(new InfoTable.Row(fraga, svar));
            }
         }

         // Text fields need both a non-null value and a length above zero. An empty string adds no
         // row, while a string of spaces does.
         if ((d.getTitle() != null) && (d.getTitle().length() > 0)) {
            String fraga = resources.getString(R.string.vInfoGrunddata_lblKrockkudde).toString();
            String svar = FormatUtils.nullToEmpty(d.getTitle());
            r.add(new InfoTable.Row(fraga, svar));
         }

         if (d.getStartDate() != null) {
            String fraga = resources.getString(R.string.vInfoGrunddata_lblSenasteEUregbevis1).toString();
            String svar = DateUtils.formatIsoDate(d.getStartDate());
            r.add(new InfoTable.Row(fraga, svar));
         }

      }

      // This basicData row sits between the specs rows on purpose, to keep the display order.
      // Moving it would reorder the table even though the values stay the same.
      if (basicData.getDueDate() != null) {
         String fraga = resources.getString(R.string.vInfoGrunddata_lblSenasteEUregbevis2).toString();
         String svar = DateUtils.formatIsoDate(basicData.getDueDate());
         r.add(new InfoTable.Row(fraga, svar));
      }

      if ((d != null) && (d.getAuthor() != null) && (d.getAuthor().length() > 0)) {
         String fraga = resources.getString(R.string.vInfoGrunddata_lblSkyltformatFram).toString();
         String svar = FormatUtils.nullToEmpty(d.getAuthor());
         r.add(new InfoTable.Row(fraga, svar));
      }

      if ((d != null) && (d.getLabel() != null) && (d.getLabel().length() > 0)) {
         String fraga = resources.getString(R.string.vInfoGrunddata_lblSkyltformatBak).toString();
         String svar = FormatUtils.nullToEmpty(d.getLabel());
         r.add(new InfoTable.Row(fraga, svar));
      }

      // identity is dereferenced here without a null check, unlike specs, so buildBasicInfo throws
      // when identity has not been set.
      VehicleInfo c = this.getIdentity();
      if ((c.getSubtitle() != null) && (c.getSubtitle().length() > 0)) {
         String fraga = resources.getString(R.string.vInfoGrunddata_lblPersonligSkyltbeteckning).toString();
         String svar = FormatUtils.nullToEmpty(c.getSubtitle());
         r.add(new InfoTable.Row(fraga, svar));
      }

      // Same rule as the flags above: a row with the literal "Ja" appears only for true, and false
      // and null both add nothing.
      if ((d != null) && (d.getActive() != null)) {
         String fraga = resources.getString(R.string.vInfoGrunddata_lblUtredning).toString();
         Boolean b = d.getActive();
         String svar = "";
         if (true == b)
            svar = "Ja";
         else
            svar = "Nej";

         if (svar.equals("Ja")) {
            r.add(new InfoTable.Row(fraga, svar));
         }
      }

      if ((d != null) && (d.getDescription() != null) && (d.getDescription().length() > 0)) {
         String fraga = resources.getString(R.string.vInfoGrunddata_lblProducentansvarig).toString();
         String svar = FormatUtils.nullToEmpty(d.getDescription());
         r.add(new InfoTable.Row(fraga, svar));
      }

      // joinTags is called up to three times. The row uses the third result, so the check and the
      // shown value agree only if the method returns the same text on each call.
      if ((d != null) && (d.joinTags() != null) && (d.joinTags().length() > 0)) {
         String fraga = resources.getString(R.string.vInfoGrunddata_lblYrkesmassigTrafik).toString();
         String svar = d.joinTags();
         r.add(new InfoTable.Row(fraga, svar));
      }

      // Only strictly positive values are shown. A value of 0 or a negative number is treated the
      // same as a missing one.
      if ((d != null) && (d.getMinValue() != null) && (d.getMinValue().intValue() > 0)) {
         String fraga = resources.getString(R.string.vInfoGrunddata_lblSlapvagnsviktVidBbehorighet).toString();
         String svar = "" + d.getMinValue().intValue();
         r.add(new InfoTable.Row(fraga, svar));
      }

      if ((d != null) && (d.getMaxValue() != null) && (d.getMaxValue().intValue() > 0)) {
         String fraga = resources.getString(R.string.vInfoGrunddata_lblSlapvagnsviktVidUtokadBbehorighet).toString();
         String svar = "" + d.getMaxValue().intValue();
         r.add(new InfoTable.Row(fraga, svar));
      }

      return r;
   }

   /*
    * buildInspectionInfo - Collects label/value pairs from
    * the inspection data
    */
   public Vector<InfoTable.Row> buildInspectionInfo(Resources resources) {
      // An empty Vector is returned rather than null, so callers can check emptiness without a
      // null test.
      Vector<InfoTable.Row> r = new Vector<InfoTable.Row>();

      Inspection d = this.getInspection();
      // No rows when the reply had no inspection section, so the menu leaves it out.
      if (d == null) {
         return r;
      }

      // Dates are checked only for null. Each non-null date is handed to DateUtils.formatIsoDate
      // as it is.
      if (d.getBanDate() != null) {
         String fraga = resources.getString(R.string.vInfoBesiktningsuppgifter_lblKorforbud).toString();
         String svar = DateUtils.formatIsoDate(d.getBanDate());
         r.add(new InfoTable.Row(fraga, svar));
      }

      if ((d.getBanReason() != null) && (d.getBanReason().length() > 0)) {
         String fraga = resources.getString(R.string.vInfoBesiktningsuppgifter_lblKorforbudsorsak).toString();
         String svar = FormatUtils.nullToEmpty(d.getBanReason());
         r.add(new InfoTable.Row(fraga, svar));
      }

      if ((d.getReporter() != null) && (d.getReporter().length() > 0)) {
         String fraga = resources.getString(R.string.vInfoBesiktningsuppgifter_lblInrapportor).toString();
         String svar = FormatUtils.nullToEmpty(d.getReporter());
         r.add(new InfoTable.Row(fraga, svar));
      }

      if (d.getDecreeDate() != null) {
         String fraga = resources.getString(R.string.vInfoBesiktningsuppgifter_lblForelaggande).toString();
         String svar = DateUtils.formatIsoDate(d.getDecreeDate());
         r.add(new InfoTable.Row(fraga, svar));
      }

      // Unlike the text fields around it, the odometer value is checked only against null, so an
      // empty value still produces a row.
      if (d.getOdometerState() != null) {
         String fraga = resources.getString(R.string.vInfoBesiktningsuppgifter_lblMatarStallning).toString();
         String svar = FormatUtils.nullToEmpty(d.getOdometerState());
         r.add(new InfoTable.Row(fraga, svar));
      }

      if (d.getLastApprovedDate() != null) {
         String fraga = resources.getString(R.string.vInfoBesiktningsuppgifter_lblSenastGodkandaBesiktning)
               .toString();
         String svar = DateUtils.formatIsoDate(d.getLastApprovedDate());
         r.add(new InfoTable.Row(fraga, svar));
      }

      // The term is added without going through FormatUtils.nullToEmpty. The length check before
      // it has already ruled out null.
      if ((d.getTerm() != null) && (d.getTerm().length() > 0)) {
         String fraga = resources.getString(R.string.vInfoBesiktningsuppgifter_lblBesiktningstermin).toString();
         String svar = d.getTerm();
         r.add(new InfoTable.Row(fraga, svar));
      }

      return r;
   }

   /*
    * buildIdentityInfo - Collects label/value pairs from
    * the vehicle identity and traffic data
    */
   public Vector<InfoTable.Row> buildIdentityInfo(Resources resources) {
      // fraga and svar are reused for every row, and s is reassigned for each identity field. Each
      // row gets fresh values just before it is added.
      Vector<InfoTable.Row> r = new Vector<InfoTable.Row>();
      String fraga;
      String svar;

      VehicleInfo d = this.getIdentity();

      // Each identity string is read once into s and tested with hasText, so the getter is not
      // called again for the value.
      String s = d.getModel();
      if (hasText(s)) {
         fraga = resources.getString(R.string.vInfoFordonsidentitet_lblFabrikat).toString();
         svar = FormatUtils.nullToEmpty(s);
         r.add(new InfoTable.Row(fraga, svar));
      }

      s = d.getManufacturer();
      if (hasText(s)) {
         fraga = resources.getString(R.string.vInfoFordonsidentitet_lblTyp).toString();
         svar = FormatUtils.nullToEmpty(s);
         r.add(new InfoTable.Row(fraga, svar));
      }

      s = d.getBodyType();
      if (hasText(s)) {
         fraga = resources.getString(R.string.vInfoFordonsidentitet_lblFarg).toString();
         svar = FormatUtils.nullToEmpty(s);
         r.add(new InfoTable.Row(fraga, svar));
      }

      s = d.getColor();
      if (hasText(s)) {
         fraga = resources.getString(R.string.vInfoFordonsidentitet_lblFordonsslag).toString();
         svar = FormatUtils.nullToEmpty(s);
         r.add(new InfoTable.Row(fraga, svar));
      }

      s = d.getPlateNumber();
      if (hasText(s)) {
         fraga = resources.getString(R.string.vInfoFordonsidentitet_lblFordonsslagsklass).toString();
         svar = FormatUtils.nullToEmpty(s);
         r.add(new InfoTable.Row(fraga, svar));
      }

      s = d.getInspectionCode();
      if (hasText(s)) {
         fraga = resources.getString(R.string.vInfoFordonsidentitet_lblFordonsar).toString();
         svar = FormatUtils.nullToEmpty(s);
         r.add(new InfoTable.Row(fraga, svar));
      }

      s = d.getFuelType();
      if (hasText(s)) {
         fraga = resources.getString(R.string.vInfoFordonsidentitet_lblManufDate).toString();
         svar = FormatUtils.nullToEmpty(s);
         r.add(new InfoTable.Row(fraga, svar));
      }

      s = d.getEngineCode();
      if (hasText(s)) {
         fraga = resources.getString(R.string.vInfoFordonsidentitet_lblIdentifieringsnummer).toString();
         svar = FormatUtils.nullToEmpty(s);
         r.add(new InfoTable.Row(fraga, svar));
      }

      s = d.getNotes();
      if (hasText(s)) {
         fraga = resources.getString(R.string.vInfoFordonsidentitet_lblTypgodkannandenummer).toString();
         svar = FormatUtils.nullToEmpty(s);
         r.add(new InfoTable.Row(fraga, svar));
      }

      if (d.getLastInspection() != null) {
         fraga = resources.getString(R.string.vInfoFordonsidentitet_lblTypgodkannandedatum).toString();
         svar = DateUtils.formatIsoDate(d.getLastInspection());
         r.add(new InfoTable.Row(fraga, svar));
      }

      s = d.getSerialNumber();
      if (hasText(s)) {
         fraga = resources.getString(R.string.vInfoFordonsidentitet_lblHandelsbeteckning).toString();
         svar = FormatUtils.nullToEmpty(s);
         r.add(new InfoTable.Row(fraga, svar));
      }

      // traffic is non-null after construction, so these reads need no null check unless
      // setTraffic(null) was called.
      ServiceSubscription trafficInfo = this.getTraffic();
      if (trafficInfo.getStartDate() != null) {
         fraga = resources.getString(R.string.vInfoFordonsidentitet_lblItrafikSverige).toString();
         svar = DateUtils.formatIsoDate(trafficInfo.getStartDate());
         r.add(new InfoTable.Row(fraga, svar));
      }

      if (trafficInfo.getEndDate() != null) {
         fraga = resources.getString(R.string.vInfoFordonsidentitet_lblItrafikUtlandet).toString();
         svar = DateUtils.formatIsoDate(trafficInfo.getEndDate());
         r.add(new InfoTable.Row(fraga, svar));
      }

      // Unlike the flags in buildBasicInfo, both true and false produce a row here, using the
      // shared CommonTrue or CommonFalse resource strings instead of a literal.
      if (trafficInfo.getEnabled() != null) {
         fraga = resources.getString(R.string.vInfoFordonsidentitet_lblPrivatimport).toString();
         svar = trafficInfo.getEnabled().booleanValue() ? resources.getString(R.string.CommonTrueUIRepresentation)
               : resources.getString(R.string.CommonFalseUIRepresentation);
         r.add(new InfoTable.Row(fraga, svar));
      }

      // svar is computed before fraga here, the reverse of the other blocks. The order has no
      // effect because neither depends on the other.
      if (trafficInfo.getSelected() != null) {
         svar = trafficInfo.getSelected().booleanValue() ? resources.getString(R.string.CommonTrueUIRepresentation)
               : resources.getString(R.string.CommonFalseUIRepresentation);
         fraga = resources.getString(R.string.vInfoFordonsidentitet_lblTillfalligRegistrering).toString();
         r.add(new InfoTable.Row(fraga, svar));
      }

      return r;
   }

   /*
    * buildInsuranceInfo - Collects label/value pairs from
    * the insurance data
    */
   public Vector<InfoTable.Row> buildInsuranceInfo(Resources resources) {
      Vector<InfoTable.Row> r = new Vector<InfoTable.Row>();

      // insurance is dereferenced without a null check here, although buildOwnerInfo guards the
      // same field, so this method needs insurance set first.
      Insurance d = this.getInsurance();
      if (d.getCompany() != null && d.getCompany().length() > 0) {
         String fraga = resources.getString(R.string.vInfoOthersGrunddata_lblForsakringsbolag).toString();
         String svar = d.getCompany();
         // Besides the null and empty checks, a company value that is exactly the four-letter text
         // "null" is also left out. Any other text, including "NULL", still adds a row.
         if (!svar.equals("null")) {
            r.add(new InfoTable.Row(fraga, svar));
         }
      }

      if (d.getDate() != null) {
         String fraga = resources.getString(R.string.InfoOthersGrunddata_lblForsakringsdatum).toString();
         String svar = DateUtils.formatIsoDate(d.getDate());
         r.add(new InfoTable.Row(fraga, svar));
      }

      // The status text is tested for length. buildOwnerInfo instead gates its status row on
      // getStatusCode and shows the text even when it is empty.
      if (d.getStatusText() != null && d.getStatusText().length() > 0) {
         String fraga = resources.getString(R.string.InfoOthersGrunddata_lblForsakringsstatus).toString();
         String svar = d.getStatusText();
         r.add(new InfoTable.Row(fraga, svar));
      }
      return r;
   }

   /*
    * buildOwnerInfo - Collects label/value pairs from
    * the owner, user, creditor, lessor and insurance data,
    * followed by the basic data
    */
   public Vector<InfoTable.Row> buildOwnerInfo(Resources resources) {
      // The result holds owner rows, user rows, creditor rows, lessor rows and insurance rows,
      // followed by every row of buildBasicInfo. Each group is skipped when its section is null.
      Vector<InfoTable.Row> r = new Vector<InfoTable.Row>();

      String fraga;
      String svar;

      Party d = this.getOwner();
      if (d != null) {
         // The type is compared with the literal on the left, so a null type does not throw and
         // falls through to the else branch that shows name and address rows.
         if ("UTGÅR".equals(d.getType()))
         {
            // Each of the four special type codes yields exactly one owner row holding a fixed
            // resource value instead of the party's details. For example, type "OBEF" adds a
            // single row with the vInfoGrunddata_valObefintlig text.
            fraga = resources.getString(R.string.vInfoGrunddata_lblAgare).toString();
            svar = resources.getString(R.string.vInfoGrunddata_valUtgar).toString();
            r.add(new InfoTable.Row(fraga, svar));
         } else if ("OBEF".equals(d.getType())) {
            fraga = resources.getString(R.string.vInfoGrunddata_lblAgare).toString();
            svar = resources.getString(R.string.vInfoGrunddata_valObefintlig).toString();
            r.add(new InfoTable.Row(fraga, svar));
         } else if ("UTV".equals(d.getType())) {
            fraga = resources.getString(R.string.vInfoGrunddata_lblAgare).toString();
            svar = resources.getString(R.string.vInfoGrunddata_valUtvandrad).toString();
            r.add(new InfoTable.Row(fraga, svar));
         } else if ("AVREG".equals(d.getType())) {
            fraga = resources.getString(R.string.vInfoGrunddata_lblAgare).toString();
            svar = resources.getString(R.string.vInfoGrunddata_valAvregistrerad).toString();
            r.add(new InfoTable.Row(fraga, svar));
         } else {
            // Any other type, including null, always adds all four rows (name, address, postal
            // code, city), each passed through FormatUtils.nullToEmpty, even when the underlying
            // values are missing.
            fraga = resources.getString(R.string.vInfoGrunddata_lblAgare).toString();
            svar = FormatUtils.nullToEmpty(d.getName());
            r.add(new InfoTable.Row(fraga, svar));

            fraga = resources.getString(R.string.vInfoGrunddata_lblAdress).toString();
            svar = FormatUtils.nullToEmpty(d.getAddress());
            r.add(new InfoTable.Row(fraga, svar));

            fraga = resources.getString(R.string.vInfoGrunddata_lblPostnr).toString();
            svar = FormatUtils.nullToEmpty(d.getPostalCode());
            r.add(new InfoTable.Row(fraga, svar));

            fraga = resources.getString(R.string.vInfoGrunddata_lblOrt).toString();
            svar = FormatUtils.nullToEmpty(d.getCity());
            r.add(new InfoTable.Row(fraga, svar));
         }
      }

      // d is reused for the user. The branches mirror the owner block, but the first row uses the
      // lblBrukare label, so the two parties can be told apart in the table.
      d = this.getUser();
      if (d != null) {
         if ("UTGÅR".equals(d.getType()))
         {
            fraga = resources.getString(R.string.vInfoGrunddata_lblBrukare).toString();
            svar = resources.getString(R.string.vInfoGrunddata_valUtgar).toString();
            r.add(new InfoTable.Row(fraga, svar));
         } else if ("OBEF".equals(d.getType())) {
            fraga = resources.getString(R.string.vInfoGrunddata_lblBrukare).toString();
            svar = resources.getString(R.string.vInfoGrunddata_valObefintlig).toString();
            r.add(new InfoTable.Row(fraga, svar));
         } else if ("UTV".equals(d.getType())) {
            fraga = resources.getString(R.string.vInfoGrunddata_lblBrukare).toString();
            svar = resources.getString(R.string.vInfoGrunddata_valUtvandrad).toString();
            r.add(new InfoTable.Row(fraga, svar));
         } else if ("AVREG".equals(d.getType())) {
            fraga = resources.getString(R.string.vInfoGrunddata_lblBrukare).toString();
            svar = resources.getString(R.string.vInfoGrunddata_valAvregistrerad).toString();
            r.add(new InfoTable.Row(fraga, svar));
         } else {
            fraga = resources.getString(R.string.vInfoGrunddata_lblBrukare).toString();
            svar = FormatUtils.nullToEmpty(d.getName());
            r.add(new InfoTable.Row(fraga, svar));

            fraga = resources.getString(R.string.vInfoGrunddata_lblAdress).toString();
            svar = FormatUtils.nullToEmpty(d.getAddress());
            r.add(new InfoTable.Row(fraga, svar));

            fraga = resources.getString(R.string.vInfoGrunddata_lblPostnr).toString();
            svar = FormatUtils.nullToEmpty(d.getPostalCode());
            r.add(new InfoTable.Row(fraga, svar));

            fraga = resources.getString(R.string.vInfoGrunddata_lblOrt).toString();
            svar = FormatUtils.nullToEmpty(d.getCity());
            r.add(new InfoTable.Row(fraga, svar));
         }
      }

      // c is kept because the lessor block below reads the creditor's end date. The two rows here
      // re-read the field through getCreditor.
      Creditor c = this.getCreditor();
      if (c != null) {
         // Creditor fields are checked only for null, so an empty org number or name still adds a
         // row here, unlike buildCreditorInfo, which skips empty text.
         if (this.getCreditor().getOrgNr() != null) {
            fraga = resources.getString(R.string.vInfoGrunddata_lblOrgnr).toString();
            svar = FormatUtils.nullToEmpty(this.getCreditor().getOrgNr());
            r.add(new InfoTable.Row(fraga, svar));
         }

         if (this.getCreditor().getName() != null) {
            fraga = resources.getString(R.string.vInfoGrunddata_lblNamn).toString();
            svar = FormatUtils.nullToEmpty(this.getCreditor().getName());
            r.add(new InfoTable.Row(fraga, svar));
         }
      }

      // The creditor end date row is shown only when both a lessor and a creditor are present. A
      // creditor without a lessor gets org number and name rows but no end date.
      Lessor l = this.getLessor();
      if (l != null) {
         if (c != null) {
            if (c.getEndDate() != null) {
               fraga = resources.getString(R.string.vInfoGrunddata_lblSlutdatumKredit).toString();
               svar = DateUtils.formatIsoDate(c.getEndDate());
               r.add(new InfoTable.Row(fraga, svar));
            }
         }
         if (l.getOrgNr() != null) {
            fraga = resources.getString(R.string.vInfoGrunddata_lblOrgnr).toString();
            svar = FormatUtils.nullToEmpty(l.getOrgNr());
            r.add(new InfoTable.Row(fraga, svar));
         }
         if (l.getName() != null) {
            fraga = resources.getString(R.string.vInfoGrunddata_lblNamn).toString();
            svar = FormatUtils.nullToEmpty(l.getName());
            r.add(new InfoTable.Row(fraga, svar));
         }
      }

      Insurance i = this.getInsurance();
      if (i != null) {
         // The row is gated on the status code being non-null but shows the status text, so a
         // present code with missing text gives a row with the nullToEmpty result.
         if (i.getStatusCode() != null) {
            fraga = resources.getString(R.string.vInfoGrunddata_lblForsakringsstatus).toString();
            svar = FormatUtils.nullToEmpty(i.getStatusText());
            r.add(new InfoTable.Row(fraga, svar));
         }

         if (i.getCompany() != null) {
            fraga = resources.getString(R.string.vInfoGrunddata_lblForsakringsbolag).toString();
            svar = FormatUtils.nullToEmpty(i.getCompany());
            r.add(new InfoTable.Row(fraga, svar));
         }

         if (i.getDate() != null) {
            fraga = resources.getString(R.string.vInfoGrunddata_lblForsakringsdatum).toString();
            svar = DateUtils.formatIsoDate(i.getDate());
            r.add(new InfoTable.Row(fraga, svar));
         }
      }

      // Appending buildBasicInfo makes this method throw whenever buildBasicInfo would, for
      // example when identity is null.
      Vector<InfoTable.Row> moreBasicData = buildBasicInfo(resources);
      r.addAll(moreBasicData);

      return r;
   }

   /*
    * buildCreditorInfo - Collects label/value pairs from
    * the creditor data
    */
   public Vector<InfoTable.Row> buildCreditorInfo(Resources resources) {
      Vector<InfoTable.Row> r = new Vector<InfoTable.Row>();
      String fraga;
      String svar;

      Creditor creditor = this.getCreditor();
      // A null creditor yields an empty Vector. Each field then needs to be non-empty (or a
      // non-null date) to add its row.
      if (creditor != null) {
         if (creditor.getName() != null && creditor.getName().length() > 0) {
            fraga = resources.getString(R.string.InfoOthersGrunddata_lblCreditorName).toString();
            svar = creditor.getName();
            r.add(new InfoTable.Row(fraga, svar));
         }
         if (creditor.getOrgNr() != null && creditor.getOrgNr().length() > 0) {
            fraga = resources.getString(R.string.vInfoOthersGrunddata_lblCreditorOrgNr).toString();
            svar = creditor.getOrgNr();
            r.add(new InfoTable.Row(fraga, svar));
         }
         if (creditor.getEndDate() != null) {
            fraga = resources.getString(R.string.InfoOthersGrunddata_lblcreditorEndDate).toString();
            svar = DateUtils.formatIsoDate(creditor.getEndDate());
            r.add(new InfoTable.Row(fraga, svar));
         }
      }
      return r;
   }

   /*
    * buildLessorInfo - Collects label/value pairs from
    * the lessor data
    */
   public Vector<InfoTable.Row> buildLessorInfo(Resources resources) {
      Vector<InfoTable.Row> r = new Vector<InfoTable.Row>();
      String fraga;
      String svar;

      // lessor is dereferenced without a null check, so this method throws a NullPointerException
      // when no lessor has been set.
      Lessor lessor = this.getLessor();
      if (lessor.getName() != null && lessor.getName().length() > 0) {
         fraga = resources.getString(R.string.vInfoOthersGrunddata_lblLessorName).toString();
         svar = lessor.getName();
         r.add(new InfoTable.Row(fraga, svar));
      }
      // Only name and org number are shown. Both are skipped when null or empty, so a lessor with
      // neither yields no rows.
      if (lessor.getOrgNr() != null && lessor.getOrgNr().length() > 0) {
         fraga = resources.getString(R.string.InfoOthersGrunddata_lblLessorOrgNr).toString();
         svar = lessor.getOrgNr();
         r.add(new InfoTable.Row(fraga, svar));
      }
      return r;
   }

   /**
    * No rows when taxFees is null. Most counts add a row only when above zero. Boolean fields are
    * null-checked first, so the later unboxing cannot throw.
    */
   public Vector<InfoTable.Row> buildTaxInfo(Resources resources) {
      Vector<InfoTable.Row> r = new Vector<InfoTable.Row>();
      TaxFeeInfo taxFeeInfo = this.getTaxFees();
      // No rows when the reply had no tax section, so the menu leaves it out.
      if (taxFeeInfo == null) {
         return r;
      }

      String fraga;
      String svar;

      // Integer fields are checked in two steps: first null, then above zero. For example, a value
      // of 0 adds no row, and 4 adds a row with "4".
      if (taxFeeInfo.getVehicleType() != null) {
         if (taxFeeInfo.getVehicleType().intValue() > 0) {
            fraga = resources.getString(R.string.vInfoSkattOchAvgifter_lblForfallen).toString();
            svar = "" + taxFeeInfo.getVehicleType().intValue();
            r.add(new InfoTable.Row(fraga, svar));

         }
      }

      // The flag is read once for the null test and again inside the block. Both reads come from
      // the same getter, so the value shown is the one that was tested, provided the getter
      // returns the same value each time.
      Boolean valueb = taxFeeInfo.getUseBanned();

      if (valueb != null) {
         fraga = resources.getString(R.string.vInfoSkattOchAvgifter_lblAnvandningsforbud).toString();
         valueb = taxFeeInfo.getUseBanned();
         if (valueb.booleanValue()) {
            svar = resources.getString(R.string.vStTaxFees_UseBanned).toString();
         } else {
            svar = resources.getString(R.string.vStTaxFees_UseNotBanned).toString();
         }
         r.add(new InfoTable.Row(fraga, svar));
      }

      valueb = taxFeeInfo.getEnabled();

      // Both true and false add a row; only null leaves this row out. The text is built by
      // appending a resource string to an empty string.
      if (valueb != null) {
         fraga = resources.getString(R.string.vInfoSkattOchAvgifter_lblFordonskattepliktigt).toString();
         valueb = taxFeeInfo.getEnabled();
         svar = "";
         if (valueb.booleanValue()) {
            svar = svar + resources.getString(R.string.vStTaxFees_UseBanned).toString();
         } else {
            svar = svar + resources.getString(R.string.vStTaxFees_UseNotBanned).toString();
         }
         r.add(new InfoTable.Row(fraga, svar));
      }

      if (taxFeeInfo.getSeatCount() != null) {
         if (taxFeeInfo.getSeatCount().intValue() > 0) {
            fraga = resources.getString(R.string.vInfoSkattOchAvgifter_lblDebitering).toString();
            svar = "" + taxFeeInfo.getSeatCount().intValue();
            r.add(new InfoTable.Row(fraga, svar));

         }
      }

      if (taxFeeInfo.getWheelCount() != null) {
         if (taxFeeInfo.getWheelCount().intValue() > 0) {
            fraga = resources.getString(R.string.vInfoSkattOchAvgifter_lblArsskatt).toString();
            svar = "" + taxFeeInfo.getWheelCount().intValue();
            r.add(new InfoTable.Row(fraga, svar));
         }
      }

      // This count uses >= 0, so a value of 0 still produces a row showing "0". Only negative or
      // null values are skipped, unlike the other counts.
      if (taxFeeInfo.getDoorCount() != null) {
         if (taxFeeInfo.getDoorCount().intValue() >= 0) {
            fraga = resources.getString(R.string.vInfoSkattOchAvgifter_lblAterbetalning).toString();
            svar = "" + taxFeeInfo.getDoorCount().intValue();
            r.add(new InfoTable.Row(fraga, svar));
         }
      }

      // joinCodes is called up to three times, and the row shows the last call's result.
      if ((taxFeeInfo.joinCodes() != null) && (taxFeeInfo.joinCodes().length() > 0)) {
         fraga = resources.getString(R.string.vInfoSkattOchAvgifter_lblBetalningsmanad).toString();
         svar = taxFeeInfo.joinCodes();
         r.add(new InfoTable.Row(fraga, svar));
      }

      if (taxFeeInfo.getCylinderCount() != null) {
         if (taxFeeInfo.getCylinderCount().intValue() > 0) {
            fraga = resources.getString(R.string.vInfoSkattOchAvgifter_lblVagtrafikregisteravgift).toString();
            svar = "" + taxFeeInfo.getCylinderCount().intValue();
            r.add(new InfoTable.Row(fraga, svar));
         }
      }

      if (taxFeeInfo.getEngineKw() != null) {
         if (taxFeeInfo.getEngineKw().intValue() > 0) {
            fraga = resources.getString(R.string.vInfoSkattOchAvgifter_lblDebiteradF).toString();
            svar = "" + taxFeeInfo.getEngineKw().intValue();
            r.add(new InfoTable.Row(fraga, svar));
         }
      }

      if (taxFeeInfo.getEmptyWeight() != null) {
         if (taxFeeInfo.getEmptyWeight().intValue() > 0) {
            fraga = resources.getString(R.string.vInfoSkattOchAvgifter_lblDebiteradA).toString();
            svar = "" + taxFeeInfo.getEmptyWeight().intValue();
            r.add(new InfoTable.Row(fraga, svar));

         }
      }

      if (taxFeeInfo.getMaxWeight() != null) {
         if (taxFeeInfo.getMaxWeight().intValue() > 0) {
            fraga = resources.getString(R.string.vInfoSkattOchAvgifter_lblVagavgift).toString();
            // This value is formatted with FormatUtils.integerToString instead of the empty-string
            // concatenation used for the other counts, so its text may differ in format from
            // theirs.
            svar = FormatUtils.integerToString(taxFeeInfo.getMaxWeight());
            r.add(new InfoTable.Row(fraga, svar));
         }
      }

      if (taxFeeInfo.getValidFrom() != null) {
         fraga = resources.getString(R.string.vInfoSkattOchAvgifter_lblBefriad).toString();
         svar = DateUtils.formatIsoDate(taxFeeInfo.getValidFrom());
         r.add(new InfoTable.Row(fraga, svar));
      }

      // Only a true flag adds a row, and it shows the literal "Ja". The if condition unboxes
      // getExempt again, which is safe only because the null test on valueb comes first.
      valueb = taxFeeInfo.getExempt();
      if (valueb != null) {
         if (taxFeeInfo.getExempt()) {
            fraga = resources.getString(R.string.vInfoSkattOchAvgifter_lblTrangselskattepliktigt).toString();
            svar = "Ja";
            r.add(new InfoTable.Row(fraga, svar));
         }
      }
      return r;
   }

   /**
    * Builds name, address, postal code and city rows for the user, or for the owner when user is
    * null, adding a row only for each non-empty field. Unlike buildOwnerInfo, it ignores the
    * party's type code, so special codes show whatever details the party holds.
    */
   public Vector<InfoTable.Row> buildUserInfo(Resources resources) {
      Vector<InfoTable.Row> r = new Vector<InfoTable.Row>();
      String fraga;
      String svar;

      // Falls back to the owner when there is no user
      Party user = this.user;
      if (user == null) {
         user = this.owner;
      }

      if (user != null) {
         if (user.getName() != null && user.getName().length() > 0) {
            fraga = resources.getString(R.string.vInfoOthersGrunddataUser_lblNamn).toString();
            svar = user.getName();
            r.add(new InfoTable.Row(fraga, svar));
         }

         if (user.getAddress() != null && user.getAddress().length() > 0) {
            fraga = resources.getString(R.string.vInfoOthersGrunddataUser_lblAdress).toString();
            svar = user.getAddress();
            r.add(new InfoTable.Row(fraga, svar));
         }

         if (user.getPostalCode() != null && user.getPostalCode().length() > 0) {
            fraga = resources.getString(R.string.vInfoOthersGrunddataUser_lblPostnr).toString();
            svar = user.getPostalCode();
            r.add(new InfoTable.Row(fraga, svar));
         }

         if (user.getCity() != null && user.getCity().length() > 0) {
            fraga = resources.getString(R.string.vInfoOthersGrunddataUser_lblOrt).toString();
            svar = user.getCity();
            r.add(new InfoTable.Row(fraga, svar));
         }
      }
      return r;
   }

   /**
    * Returns true for any non-null string with at least one character, so whitespace-only text
    * such as " " counts as text, while null and "" do not.
    */
   public final boolean hasText(String s) {
      return (s != null) && (s.length() > 0);
   }

   public VehicleInfo getIdentity() {
      return identity;
   }

   public Inspection getInspection() {
      return inspection;
   }

   public Insurance getInsurance() {
      return insurance;
   }

   public Lessor getLessor() {
      return lessor;
   }

   public Party getOwner() {
      return owner;
   }

   public void setSpecs(ResponseData specs) {
      this.specs = specs;
   }

   public void setCreditor(Creditor creditor) {
      this.creditor = creditor;
   }

   public void setBasicData(TimedRecord basicData) {
      this.basicData = basicData;
   }

   public void setIdentity(VehicleInfo identity) {
      this.identity = identity;
   }

   public void setInspection(Inspection inspection) {
      this.inspection = inspection;
   }

   public void setInsurance(Insurance insurance) {
      this.insurance = insurance;
   }

   public void setLessor(Lessor lessor) {
      this.lessor = lessor;
   }

   public void setOwner(Party owner) {
      this.owner = owner;
   }

   /**
    * getTechnicalData and setTechnicalData delegate to the vehicle accessors, so both pairs read
    * and write the same field.
    */
   public VehicleTechnicalData getTechnicalData() {
      return getVehicle();
   }

   public void setTechnicalData(VehicleTechnicalData vehicle) {
      setVehicle(vehicle);
   }
}
