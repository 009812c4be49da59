/*
 * Holds a vehicle's identifier, owner, brand, color, model, status text, remarks, comment and four
 * dates, and carries them through a Parcel. Dates are not written as numbers: writeToParcel turns
 * each into text with DateUtils.toTimestampString, and the Parcel constructor parses it back with
 * DateUtils.parseDate. A round trip is therefore only as exact as that text format. Both sides
 * handle the twelve values in one fixed order.
 */
package com.pelrero.cis.tps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import unnamed.DateUtils;

public class VehicleStatus implements Parcelable {

    //-------------------------------------------------------------------------------------------------
    // Static data members
    public static final Parcelable.Creator<VehicleStatus> CREATOR = new Parcelable.Creator<VehicleStatus>() {
        public VehicleStatus createFromParcel(Parcel in) {
            return new VehicleStatus(in);
        }

        // Returns an array of nulls of the requested size for the framework to fill.
        public VehicleStatus[] newArray(int size) {
            return new VehicleStatus[size];
        }
    };

    //-------------------------------------------------------------------------------------------------
    // Member data
    public String vehicleId;
    /**
     * Date is mutable, and the setters store the caller's object itself, so changing that object
     * later also changes this status.
     */
    public Date inspectionDate, registrationDate, expiryDate, lastCheckDate;
    public String ownerName, brand, color, model;
    public String status, remarks, comment;

    //-------------------------------------------------------------------------------------------------
    // Constructors
    public VehicleStatus() {
        // The strings start empty and the four dates start null.
        vehicleId = "";
        inspectionDate = null;
        inspectionDate = null;
        registrationDate = null;
        ownerName = "";
        brand = "";
        color = "";
        model = "";
        expiryDate = null;
        lastCheckDate = null;
        status = "";
        remarks = "";
        comment = "";
    }

    // Constructs the data object out of the parcel data
    public VehicleStatus(Parcel p) {
        // The order must match writeToParcel exactly: id, inspection date, registration date,
        // owner, brand, color, model, expiry date, last check date, status, remarks, comment. A
        // missing or swapped entry shifts every later field.
        vehicleId = p.readString();
        inspectionDate = DateUtils.parseDate(p.readString());
        registrationDate = DateUtils.parseDate(p.readString());
        ownerName = p.readString();
        brand = p.readString();
        color = p.readString();
        model = p.readString();
        expiryDate = DateUtils.parseDate(p.readString());
        lastCheckDate = DateUtils.parseDate(p.readString());
        status = p.readString();
        remarks = p.readString();
        comment = p.readString();
    }

    //-------------------------------------------------------------------------------------------------
    // Creators stuff
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Each date passes through DateUtils.toTimestampString, so the reader finds a string in that
     * slot, not a long.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vehicleId);
        dest.writeString(DateUtils.toTimestampString(inspectionDate));
        dest.writeString(DateUtils.toTimestampString(registrationDate));
        dest.writeString(ownerName);
        dest.writeString(brand);
        dest.writeString(color);
        dest.writeString(model);
        dest.writeString(DateUtils.toTimestampString(expiryDate));
        dest.writeString(DateUtils.toTimestampString(lastCheckDate));
        dest.writeString(status);
        dest.writeString(remarks);
        dest.writeString(comment);
    }

    //-------------------------------------------------------------------------------------------------
    // Setters and getters
    public String getColor() {
        return color;
    }

    public String getBrand() {
        return brand;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * Dates may be set to null; whatever is stored here goes through DateUtils when the object is
     * parceled.
     */
    public void setInspectionDate(final Date date) {
        inspectionDate = date;
    }

    public void setColor(final String color) {
        this.color = color;
    }

    public void setRemarks(final String remarks) {
        this.remarks = remarks;
    }

    public void setLastCheckDate(final Date lastCheckDate) {
        this.lastCheckDate = lastCheckDate;
    }

    public void setExpiryDate(final Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public void setBrand(final String brand) {
        this.brand = brand;
    }

    public void setOwnerName(final String ownerName) {
        this.ownerName = ownerName;
    }

    public void setVehicleId(final String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setModel(final String model) {
        this.model = model;
    }

    public void setRegistrationDate(final Date registrationDate) {
        this.registrationDate = registrationDate;
    }

    /**
     * Status is free text; no value is checked or restricted.
     */
    public void setStatus(final String status) {
        this.status = status;
    }
}
