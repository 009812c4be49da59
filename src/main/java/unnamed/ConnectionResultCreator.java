package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the position where this object's fields end. The loop below reads
        // fields until it reaches that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int j = 0;
        String str = null;
        PendingIntent pendingintent = null;
        do {
            if (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    j = SafeParcelReader.readInt(parcel, header);
                    break;

                case 3:
                    pendingintent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;

                case 4:
                    str = SafeParcelReader.createString(parcel, header);
                    break;

                // Unknown field ids are skipped, not rejected. Any field never seen keeps its
                // default of 0 or null.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            } else {
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The argument order here is i, j, pendingintent, str, which differs from field
                // ids 3 and 4.
                return new ConnectionResult(i, j, pendingintent, str);
            }
        } while (true);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new ConnectionResult[i];
    }
}
