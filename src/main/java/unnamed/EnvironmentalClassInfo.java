/*
 * Plain data holder, filled field by field through setters, with public fields that can be read
 * directly. Only the euro class has a getter, under the name getMembership. Int fields stay 0
 * until set, and object fields stay null.
 */
package unnamed;

import java.util.Date;

/**
 * The "identifikation" part of the technical data. Its euro class is shown as the
 * environmental-class membership.
 */
public class EnvironmentalClassInfo {
   public String variant;
   public String version;
   public String registrationNumber;
   public String vehicleTypeCode;
   public String manufacturerType;
   /**
    * modelYear, modelNumber and manufacturingMonth are primitives, so an unset value reads the
    * same as 0.
    */
   public int modelYear;
   public String chassisNumber;
   public String manufacturerCode;
   public int modelNumber;
   public String busClass;
   public String vehicleCategory;
   public String tradeName;
   public String approvalNumber;
   /**
    * The Date reference is stored as given, so if the caller later changes that Date, this field
    * changes too.
    */
   public Date approvalDate;
   public String euroClass;
   public int manufacturingMonth;
   public String seriesYear;
   public String seriesNumber;

   /**
    * Returns the euro class string exactly as set, with no mapping, and null before setEuroClass.
    */
   public String getMembership()                       { return euroClass; }

   public void setVariant(String value)                { this.variant = value; }
   public void setVersion(String value)                { this.version = value; }
   public void setRegistrationNumber(String value)     { this.registrationNumber = value; }
   public void setVehicleTypeCode(String value)        { this.vehicleTypeCode = value; }
   public void setManufacturerType(String value)       { this.manufacturerType = value; }
   public void setModelYear(int value)                 { this.modelYear = value; }
   public void setChassisNumber(String value)          { this.chassisNumber = value; }
   public void setManufacturerCode(String value)       { this.manufacturerCode = value; }
   public void setModelNumber(int value)               { this.modelNumber = value; }
   public void setBusClass(String value)               { this.busClass = value; }
   public void setVehicleCategory(String value)        { this.vehicleCategory = value; }
   public void setTradeName(String value)              { this.tradeName = value; }
   public void setApprovalNumber(String value)         { this.approvalNumber = value; }
   public void setApprovalDate(Date value)             { this.approvalDate = value; }
   public void setEuroClass(String value)              { this.euroClass = value; }
   public void setManufacturingMonth(int value)        { this.manufacturingMonth = value; }
   public void setSeriesYear(String value)             { this.seriesYear = value; }
   public void setSeriesNumber(String value)           { this.seriesNumber = value; }
}
