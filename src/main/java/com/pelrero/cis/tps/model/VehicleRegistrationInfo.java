/*
 * Holds a vehicle's registration number and model year and passes them through a Parcel. The
 * Parcel constructor reads back the string, then the int, matching the order in which
 * writeToParcel writes them.
 */
package com.pelrero.cis.tps.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleRegistrationInfo implements Parcelable {

    //--------------------------------------------------------------------------------------------
    // Static data members
    public static final Parcelable.Creator<VehicleRegistrationInfo> CREATOR
            = new Parcelable.Creator<VehicleRegistrationInfo>() {
        public VehicleRegistrationInfo createFromParcel(Parcel in) {
            return new VehicleRegistrationInfo(in);
        }

        // Returns an array of the requested size whose slots are all null, for the caller to fill.
        public VehicleRegistrationInfo[] newArray(int size) {
            return new VehicleRegistrationInfo[size];
        }
    };

    //--------------------------------------------------------------------------------------------
    // Member data
    public String registrationNumber = "";
    public int modelYear = 0;

    //--------------------------------------------------------------------------------------------
    // Constructors
    public VehicleRegistrationInfo() {
    }

    // Constructs the data object out of the parcel data
    public VehicleRegistrationInfo(Parcel p) {
        registrationNumber = p.readString();
        modelYear = p.readInt();
    }

    //--------------------------------------------------------------------------------------------
    // Creators stuff
    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(registrationNumber);
        dest.writeInt(modelYear);
    }

    //--------------------------------------------------------------------------------------------
    // Getters and setters

    public int getModelYear() {
        return modelYear;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    /**
     * There is no range check: any int, including 0 or a negative value, is stored as given.
     */
    public void setModelYear(final int modelYear) {
        this.modelYear = modelYear;
    }

    /**
     * Null is accepted here and is written to the parcel as a null string.
     */
    public void setRegistrationNumber(final String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

}
