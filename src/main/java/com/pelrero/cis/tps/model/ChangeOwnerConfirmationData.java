/*
 * Holds a confirmation code, an owner number, a reference, two flags and up to two PartyInputData
 * parties, and carries them across Android components as a Parcelable. CREATOR rebuilds an
 * instance through the Parcel constructor, which fills the fields via readFromParcel in the same
 * order writeToParcel emits them. Parties are addressed by ordinal, 0 for the first and 1 for the
 * second, in both getParty and setParty.
 */
package com.pelrero.cis.tps.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Logger;

public class ChangeOwnerConfirmationData implements Parcelable {

    //---------------------------------------------------------------------------------------------
    // Static data members
    public static final Logger LOGGER = Logger.forClass(ChangeOwnerConfirmationData.class);
    public static final Parcelable.Creator<ChangeOwnerConfirmationData> CREATOR = new Parcelable
            .Creator<ChangeOwnerConfirmationData>() {
        public ChangeOwnerConfirmationData createFromParcel(Parcel p) {
            return new ChangeOwnerConfirmationData(p);
        }

        public ChangeOwnerConfirmationData[] newArray(int count) {
            throw new IllegalStateException("ScanData array creator: can't instantiate emty objects!");
        }
    };

    //---------------------------------------------------------------------------------------------
    // Member data
    public String confirmationCode = null;
    public String ownerNumber = null;
    public String reference = null;
    /**
     * The boxed flags start as FALSE, and writeToParcel unboxes them, so they must not be set to
     * null through the public fields.
     */
    public Boolean confirmed = Boolean.FALSE;
    public Boolean signed = Boolean.FALSE;

    public PartyInputData firstParty, secondParty;

    //---------------------------------------------------------------------------------------------
    // Constructors
    public ChangeOwnerConfirmationData() {
    }

    // Constructs the data object out of the parcel data
    public ChangeOwnerConfirmationData(Parcel p) {
        readFromParcel(p);
    }

    //---------------------------------------------------------------------------------------------
    // Creators stuff
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format. readFromParcel must read the same three strings,
     * two parcelables and two ints in exactly this order, or every later value shifts. A null
     * party is written as a null marker and reads back as null.
     */
    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeString(confirmationCode);
        out.writeString(ownerNumber);
        out.writeString(reference);
        out.writeParcelable(firstParty, flags);
        out.writeParcelable(secondParty, flags);
        // Booleans are encoded as 1 or 0; on reading, only 1 counts as true.
        out.writeInt(confirmed ? 1 : 0);
        out.writeInt(signed ? 1 : 0);
    }

    //---------------------------------------------------------------------------------------------
    public final void readFromParcel(Parcel in) {
        try {
            confirmationCode = in.readString();
            ownerNumber = in.readString();
            reference = in.readString();
            // The PartyInputData class loader is passed so the nested party can be instantiated
            // from its class name.
            firstParty = in.readParcelable(PartyInputData.class.getClassLoader());
            secondParty = in.readParcelable(PartyInputData.class.getClassLoader());
            confirmed = in.readInt() == 1;
            signed = in.readInt() == 1;
        }
        catch (Exception e) {

        }
    }

    //---------------------------------------------------------------------------------------------
    // Setters and getters

    public String getOwnerNumber() {
        return ownerNumber;
    }

    public Boolean getSigned() {
        return signed;
    }

    public Boolean getConfirmed() {
        return confirmed;
    }

    /**
     * Ordinal 0 gives the first party and 1 the second; any other value yields null, as does a
     * party that was never set.
     */
    public PartyInputData getParty(final int partyOrdinal) {
        if (partyOrdinal == 0) {
            return firstParty;
        } else if (partyOrdinal == 1) {
            return secondParty;
        }
        return null;
    }

    public String getConfirmationCode() {
        return confirmationCode;
    }

    public String getReference() {
        return reference;
    }

    public void setOwnerNumber(final String ownerNumber) {
        this.ownerNumber = ownerNumber;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * Null parties and ordinals other than 0 or 1 are silently ignored, so this setter can never
     * clear a party once it is set.
     */
    public void setParty(final PartyInputData party, final int partyOrdinal) {
        if (party != null) {
            if (partyOrdinal == 0) {
                firstParty = party;
            } else if (partyOrdinal == 1) {
                secondParty = party;
            }
        }
    }

    public void setConfirmationCode(final String confirmationCode) {
        this.confirmationCode = confirmationCode;
    }

    public void setReference(final String reference) {
        this.reference = reference;
    }
}
