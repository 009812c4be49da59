/*
 * Plain holder of flags and dates whose setters assign without checks. Primitive flags start false
 * and dates start null, while trailerTowed is boxed so that an unset flag differs from false. In
 * VehicleTechnicalData only trailerTowed is read, through getTractorSlap, for one coupling row.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The "administration" part of the technical data. trailerTowed stays null until it is set.
 */
public class TractorInfo {
   public Date firstUseDate;
   public Boolean trailerTowed;
   public boolean commonSuspension;
   public boolean passengerAirbag;
   public boolean driverDispensation;
   public boolean dispensationRevoked;
   /**
    * Stays null until setDispensationEndDate is called, and that setter also accepts null.
    */
   public Date dispensationEndDate;
   public boolean extremeLength;
   public boolean extremeWidth;
   public boolean extremePassengerCount;
   public boolean extremeAxleDistance;
   public boolean extremeTrackWidth;
   public boolean extremeGuaranteedAxleLoad;
   public boolean extremeEnginePower;
   public boolean extremeDisplacement;
   public boolean extremeTankVolume;
   public boolean extremeTotalWeight;
   public boolean extremeMaxTrailerWeight;
   public boolean extremeCouplingDistance;
   public boolean extremeLoadSpaceLength;
   public boolean extremeOverhang;
   public Date lastRegistrationDate;
   /**
    * Starts as an empty list, not null. The getter hands out this same list, so classes are added
    * through it.
    */
   public List<String> dangerousGoodsClasses = new ArrayList<String>();

   /**
    * Returns trailerTowed under another name; null here makes couplingRows skip its tractor row.
    */
   public Boolean getTractorSlap()                          { return trailerTowed; }
   public List<String> getDangerousGoodsClasses()           { return dangerousGoodsClasses; }

   public void setFirstUseDate(Date value)                  { this.firstUseDate = value; }
   /**
    * The argument is boxed on assignment, so after any call trailerTowed is non-null, and nothing
    * in this class sets it back to null.
    */
   public void setTrailerTowed(boolean value)               { this.trailerTowed = value; }
   public void setCommonSuspension(boolean value)           { this.commonSuspension = value; }
   public void setPassengerAirbag(boolean value)            { this.passengerAirbag = value; }
   public void setDriverDispensation(boolean value)         { this.driverDispensation = value; }
   public void setDispensationRevoked(boolean value)        { this.dispensationRevoked = value; }
   public void setDispensationEndDate(Date value)           { this.dispensationEndDate = value; }
   public void setExtremeLength(boolean value)              { this.extremeLength = value; }
   public void setExtremeWidth(boolean value)               { this.extremeWidth = value; }
   public void setExtremePassengerCount(boolean value)      { this.extremePassengerCount = value; }
   public void setExtremeAxleDistance(boolean value)        { this.extremeAxleDistance = value; }
   public void setExtremeTrackWidth(boolean value)          { this.extremeTrackWidth = value; }
   public void setExtremeGuaranteedAxleLoad(boolean value)  { this.extremeGuaranteedAxleLoad = value; }
   public void setExtremeEnginePower(boolean value)         { this.extremeEnginePower = value; }
   public void setExtremeDisplacement(boolean value)        { this.extremeDisplacement = value; }
   public void setExtremeTankVolume(boolean value)          { this.extremeTankVolume = value; }
   public void setExtremeTotalWeight(boolean value)         { this.extremeTotalWeight = value; }
   public void setExtremeMaxTrailerWeight(boolean value)    { this.extremeMaxTrailerWeight = value; }
   public void setExtremeCouplingDistance(boolean value)    { this.extremeCouplingDistance = value; }
   public void setExtremeLoadSpaceLength(boolean value)     { this.extremeLoadSpaceLength = value; }
   public void setExtremeOverhang(boolean value)            { this.extremeOverhang = value; }
   public void setLastRegistrationDate(Date value)          { this.lastRegistrationDate = value; }
}
