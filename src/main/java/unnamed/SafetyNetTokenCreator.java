/*
 * Rebuilds a zzf from a parcel by reading fields until the object's end position, keeping only the
 * string in field 2 as the token. Fields with any other id are skipped, and ensureAtEnd confirms
 * the read stopped exactly at that end. newArray supplies typed arrays for Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.safetynet.zzf;

public final class SafetyNetTokenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        String token = null;
        while (parcel.dataPosition() < objectEnd) {
            int fieldHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldHeader)) {
                case 2:
                    token = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // token stays null when field 2 is absent.
        return new zzf(token);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzf[size];
    }
}
