/*
 * Wraps the text of one scanned barcode and reads fixed-position fields out of it. The string
 * constructor accepts the text only when it is non-null and exactly 35 characters long. The Parcel
 * path restores the text without repeating those checks.
 */
package com.pelrero.cis.tps.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanData implements Parcelable {

    //-------------------------------------------------------------------------------------------------
    // Static data members
    public static final String TAG = ScanData.class.getSimpleName();
    public static final Parcelable.Creator<ScanData> CREATOR = new Parcelable.Creator<ScanData>() {
        public ScanData createFromParcel(Parcel p) {
            return new ScanData(p);
        }

        public ScanData[] newArray(int count) {
            throw new IllegalStateException("ScanData array creator: can't instantiate emty objects!");
        }
    };

    //-------------------------------------------------------------------------------------------------
    // Member data
    public String barcode; // Scanned code text

    //-------------------------------------------------------------------------------------------------
    // Constructors
    public ScanData(String barcodeContent) {
        if (barcodeContent == null)
            throw new IllegalArgumentException("The code scanned is null!");
        if (barcodeContent.length() != 35)
            throw new IllegalArgumentException("The code scanned has incorrect length.");
        this.barcode = barcodeContent;
    }

    // Constructs the data from the parcel data
    public ScanData(Parcel p) {
        readFromParcel(p);
    }

    //-------------------------------------------------------------------------------------------------
    // Creators stuff
    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeString(barcode);
    }

    public final void readFromParcel(Parcel in) {
        barcode = in.readString();
    }

    //-------------------------------------------------------------------------------------------------
    // Setters and getters
    public String getSerialNumber() {
        // Returns characters 22 to 31 (end index 32 is exclusive), ten in all; getPartColor reads
        // the same slice.
        return barcode.substring(22, 32);
    }

    public enum PartColor {
        PART_BLUE,
        PART_YELLOW
    }

    /**
     * Only a serial starting with "2" gives PART_YELLOW; "1" and any other first character leave
     * the default PART_BLUE.
     */
    public PartColor getPartColor() {
        String serialNum = barcode.substring(22, 32);
        PartColor retVal = PartColor.PART_BLUE;
        if (serialNum.startsWith("1")) {
        } else if (serialNum.startsWith("2")) {
            retVal = PartColor.PART_YELLOW;
        }
        return retVal;
    }

    public String getOrganizationNumber() {
        // Returns characters 5 to 13, nine in all; positions 14 and 15 fall between this field and
        // the date code.
        return barcode.substring(5, 14);
    }

    public String getDateCode() {
        // Returns characters 16 to 21, six in all. Like the other getters, it throws
        // StringIndexOutOfBoundsException if a barcode restored from a parcel is shorter than the
        // slice, and NullPointerException if it is null.
        return barcode.substring(16, 22);
    }
}
