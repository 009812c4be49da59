/*
 * Describes one party by an identity number, an organization number and a date held as epoch
 * milliseconds, and carries them in a Parcel. The validating constructor rejects input unless the
 * identity number passes the ten-digit check-digit test, the organization number has nine digits
 * and the date lies after the current moment. The no-argument and Parcel constructors skip those
 * checks. setIdentityNumber reuses the same identity test.
 */
package com.pelrero.cis.tps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.GregorianCalendar;

import unnamed.LuhnCheckDigit;

public class PartyInputData implements Parcelable {

    //---------------------------------------------------------------------------------------------
    // Static data members
    public static final Parcelable.Creator<PartyInputData> CREATOR = new Parcelable
            .Creator<PartyInputData>() {
        public PartyInputData createFromParcel(Parcel p) {
            return new PartyInputData(p);
        }

        public PartyInputData[] newArray(int count) {
            throw new IllegalStateException("ScanData array creator: can't instantiate emty objects!");
        }
    };

    //---------------------------------------------------------------------------------------------
    // Member data
    public String identityNumber;
    public String organizationNumber;
    public Long dateMillis;    /* contains date value of input */

    //---------------------------------------------------------------------------------------------
    // Constructors
    public PartyInputData() {
        identityNumber = null;
        organizationNumber = null;
        dateMillis = null;
    }

    // Constructs the data object out of the parcel data
    public PartyInputData(Parcel p) {
        readFromParcel(p);
    }

    /**
     * The checks run left to right and stop at the first failure. A null argument to any of them
     * throws NullPointerException rather than IllegalArgumentException.
     */
    public PartyInputData(final String identityNumber,
                          final String organizationNumber,
                          final GregorianCalendar date) {

        if (!isValidIdentityNumber(identityNumber)
                || !isValidOrganizationNumber(organizationNumber)
                || !isInFuture(date)) {
            throw new IllegalArgumentException("Incorrect input!");
        }

        this.identityNumber = identityNumber;
        this.organizationNumber = organizationNumber;
        this.dateMillis = date.getTimeInMillis();
    }

    //---------------------------------------------------------------------------------------------
    // Creators stuff
    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeString(identityNumber);
        out.writeString(organizationNumber);
        // A null date is written as 0, and readFromParcel turns 0 back into null, so an instant of
        // exactly 0 milliseconds would also come back as null.
        out.writeLong(dateMillis == null ? 0 : dateMillis.longValue());
    }

    public final void readFromParcel(Parcel in) {
        // Reads follow the write order: the identity string, the organization string, then the
        // date long.
        final String identityNumber = in.readString();
        final String organizationNumber = in.readString();
        long dateMillis = in.readLong();
        this.dateMillis = dateMillis == 0 ? null : dateMillis;
        this.identityNumber = identityNumber;
        this.organizationNumber = organizationNumber;
    }

    //---------------------------------------------------------------------------------------------
    //
    public final boolean isValidIdentityNumber(final String idNumber) {
        boolean retValue = false;

        // Requires exactly ten ASCII digits, then compares the last digit with
        // LuhnCheckDigit.computeCheckDigit of the first nine. For "1234567890" the prefix is
        // "123456789" and the compared digit is "0".
        retValue = idNumber.matches("\\d{10}");
        if (retValue) {
            String idcp1 = idNumber.substring(0, idNumber.length() - 1);
            String idcp2 = idNumber.substring(idNumber.length() - 1);

            if (idcp2.equals(LuhnCheckDigit.computeCheckDigit(idcp1)))
                retValue = true;
            else
                retValue = false;
        }
        return retValue;
    }

    public final boolean isValidOrganizationNumber(final String number) {
        boolean retValue = false;
        // Only the shape is checked: exactly nine digits, with no check digit.
        retValue = number.matches("\\d{9}");
        return retValue;
    }

    public final boolean isInFuture(final GregorianCalendar date) {
        // The date must be strictly later than the current instant; a date equal to now counts as
        // not in the future.
        return date.after(GregorianCalendar.getInstance());
    }

    //---------------------------------------------------------------------------------------------
    // Setters and getters

    public GregorianCalendar getDate() {
        // Builds a fresh calendar on each call. dateMillis must be set, since unboxing a null Long
        // throws NullPointerException.
        final GregorianCalendar retValue = (GregorianCalendar)
                GregorianCalendar.getInstance();
        retValue.setTimeInMillis(dateMillis);
        return retValue;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public String getOrganizationNumber() {
        return organizationNumber;
    }

    public boolean setIdentityNumber(final String identityNumber) {
        // An invalid number leaves the stored value unchanged and returns false.
        final boolean isValid = isValidIdentityNumber(identityNumber);
        if (isValid)
            this.identityNumber = identityNumber;
        return isValid;
    }
}
