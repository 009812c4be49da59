/*
 * Holds the tax and fee details of one vehicle as boxed fields with getters and setters, and
 * formats its codes and use-ban status for display. The constructor sets every numeric field to
 * -1, codes to an empty list, useBanned and exempt to false, enabled to true and validFrom to
 * null, so every field except validFrom starts non-null.
 */
package unnamed;

import android.content.res.Resources;

import com.pelrero.cis.tps.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaxFeeInfo {
  public Integer cylinderCount;
  public List<String> codes;
  public Integer engineKw;
  public Integer seatCount;
  public Integer wheelCount;
  public Boolean useBanned;
  public Integer emptyWeight;
  public Integer maxWeight;
  public Integer vehicleType;
  public Integer doorCount;
  public Boolean enabled;
  public Date validFrom;
  public Boolean exempt;

  public TaxFeeInfo() {
    // Numeric fields start at -1 rather than null, so their getters return -1 until a setter runs.
    setVehicleType(-1);
    setUseBanned(false);
    setEnabled(true);
    setSeatCount(-1);
    setDoorCount(-1);
    setWheelCount(-1);
    setCylinderCount(-1);
    setEngineKw(-1);
    setEmptyWeight(-1);
    setMaxWeight(-1);
    setValidFrom(null);
    setCodes(new ArrayList<String>());
    setExempt(false);
  }

  public Integer getMaxWeight() {
    return maxWeight;
  }

  public Integer getEngineKw() {
    return engineKw;
  }

  public Integer getWheelCount() {
    return wheelCount;
  }

  public Integer getDoorCount() {
    return doorCount;
  }

  public List<String> getCodes() {
    return codes;
  }

  public Integer getSeatCount() {
    return seatCount;
  }

  public Integer getVehicleType() {
    return vehicleType;
  }

  public Date getValidFrom() {
    return validFrom;
  }

  public Integer getEmptyWeight() {
    return emptyWeight;
  }

  /**
   * Joins the codes with a comma and a space between them, so the list A, B, C gives the text "A,
   * B, C".
   */
  public String joinCodes() {
    String codesText = "";
    // getCodes is read on every step, so the list must be non-null; a null set through setCodes
    // makes size() throw here.
    for (int i = 0; i < getCodes().size(); i++) {
      if (i != 0) {
        codesText += ", ";
      }
      codesText += getCodes().get(i);
    }
    return codesText;
  }

  public String describeUseStatus(Resources resources) {
    // useBanned is unboxed here, so it must not be null; its setter takes a primitive, which keeps
    // it non-null.
    if (this.getUseBanned()) {
      return resources.getString(R.string.vStTaxFees_UseBanned).toString();
    }
    else {
      return resources.getString(R.string.vStTaxFees_UseNotBanned).toString();
    }
  }

  public Integer getCylinderCount() {
    return cylinderCount;
  }

  public Boolean getExempt() {
    return exempt;
  }

  public Boolean getEnabled() {
    return enabled;
  }

  public Boolean getUseBanned() {
    return useBanned;
  }

  /**
   * Setters that take an int or boolean box their argument, so those fields become null only by
   * direct assignment.
   */
  public void setWheelCount(int wheelCount) {
    this.wheelCount = new Integer(wheelCount);
  }

  public void setDoorCount(int doorCount) {
    this.doorCount = new Integer(doorCount);
  }

  public void setCodes(List<String> codes) {
    this.codes = codes;
  }

  /**
   * Unlike the other flags, exempt takes a Boolean, so null can be stored here.
   */
  public void setExempt(Boolean exempt) {
    this.exempt = exempt;
  }

  public void setSeatCount(int seatCount) {
    this.seatCount = new Integer(seatCount);
  }

  public void setVehicleType(int vehicleType) {
    this.vehicleType = new Integer(vehicleType);
  }

  public void setValidFrom(Date validFrom) {
    this.validFrom = validFrom;
  }

  public void setEmptyWeight(int emptyWeight) {
    this.emptyWeight = new Integer(emptyWeight);
  }

  public void setCylinderCount(int cylinderCount) {
    this.cylinderCount = new Integer(cylinderCount);
  }

  public void setEnabled(boolean enabled) {
    this.enabled = new Boolean(enabled);
  }

  public void setMaxWeight(int maxWeight) {
    this.maxWeight = maxWeight;
  }

  public void setUseBanned(boolean useBanned) {
    this.useBanned = new Boolean(useBanned);
  }

  public void setEngineKw(int engineKw) {
    this.engineKw = new Integer(engineKw);
  }
}
