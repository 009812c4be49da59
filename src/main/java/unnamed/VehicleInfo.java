/*
 * Holds the details of one vehicle as public fields, with setters and getters that only store and
 * return them. The constructor sets every string field to an empty string except remark, which
 * stays null, and sets year to -1 and lastInspection to null. getDisplayName, getRegNumber and
 * getVehicleName build on the getters, so they reflect whatever the fields hold at the time of the
 * call.
 */
package unnamed;

import java.util.Date;

public class VehicleInfo {

    public String serialNumber;
    public String plateNumber;
    public Date lastInspection;
    public String description;
    public String title;
    public String engineCode;
    public String bodyType;
    public String model;
    public String manufacturer;
    public String remark;
    public String category;
    public String subtitle;
    public String fuelType;
    public String transmission;
    public String color;
    public String inspectionCode;
    public String region;
    public String owner;
    public String notes;
    public Integer year;

    /**
     * The constructor calls the setters instead of assigning the fields. A subclass that overrides
     * a setter would have that override run here, before its own constructor body.
     */
    public VehicleInfo() {
        setTitle("");
        setSubtitle("");
        setColor("");
        setModel("");
        setManufacturer("");
        setFuelType("");
        setYear(-1);
        setBodyType("");
        setEngineCode("");
        setTransmission("");
        setCategory("");
        setDescription("");
        setInspectionCode("");
        setRegion("");
        setOwner("");
        setPlateNumber("");
        setSerialNumber("");
        setNotes("");
        setLastInspection(null);
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setInspectionCode(String inspectionCode) {
        this.inspectionCode = inspectionCode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getColor() {
        return color;
    }

    public String getInspectionCode() {
        return inspectionCode;
    }

    public Date getLastInspection() {
        return this.lastInspection;
    }

    public String getNotes() {
        return this.notes;
    }

    public String getEngineCode() {
        return this.engineCode;
    }

    public String getBodyType() {
        return this.bodyType;
    }

    public String getDisplayName() {
        // For example, model Alpha and body type Sedan give "Alpha (Sedan)". Each part goes
        // through FormatUtils.nullToEmpty before formatting.
        return String.format("%s (%s)", FormatUtils.nullToEmpty(this.getModel()), FormatUtils.nullToEmpty(this.getBodyType()));
    }

    public String getModel() {
        return this.model;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public String getFuelType() {
        return this.fuelType;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public void setLastInspection(Date date) {
        this.lastInspection = date;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setEngineCode(String engineCode) {
        this.engineCode = engineCode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * remark is set only here and has no getter, so it is read through the public field.
     */
    public void setRemarkLabel(String remark) {
        this.remark = remark;
    }

    /**
     * year is boxed into an Integer and has no getter. Likewise, owner, region, transmission,
     * category and description have setters but no getters.
     */
    public void setYear(int year) {
        this.year = new Integer(year);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    // The registration number (title) and make under the names the search screen uses.

    public String getRegNumber() {
        // getRegNumber returns the title and getVehicleName the model, so setTitle and setModel
        // change what they return.
        return getTitle();
    }

    public String getVehicleName() {
        return getModel();
    }
}
