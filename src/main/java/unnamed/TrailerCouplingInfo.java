/*
 * Plain holder filled by TrailerCouplingParser and read by VehicleTechnicalData.couplingRows,
 * which shows a row only for each value that is set.
 */
package unnamed;

/**
 * The coupling data of the vehicle itself ("kopplingsuppgifterPerFordon"); null where the reply
 * has no value.
 */
public class TrailerCouplingInfo {
   public Integer vehicleLoad;
   public String brakeDevice;
   public Boolean effectiveBrake;

   public Integer getVehicleLoad()     { return vehicleLoad; }
   public String getBrakeDevice()      { return brakeDevice; }
   public Boolean getEffectiveBrake()  { return effectiveBrake; }
}
