/*
 * Rebuilds a ConnectionResult from a SafeParcelReader-format Parcel. The object header gives the
 * end position, and fields are then read one at a time by id until that position is reached. Ids
 * missing from the parcel leave version and statusCode at 0 and resolution and message at null.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        int statusCode = 0;
        String message = null;
        PendingIntent resolution = null;
        do {
            if (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                // Field 3 is unparcelled with PendingIntent.CREATOR. Ids other than 1 to 4 are
                // skipped, so extra fields do not stop the loop.
                switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;

                case 3:
                    resolution = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;

                case 4:
                    message = SafeParcelReader.createString(parcel, header);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            } else {
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow the field ids 1 to 4.
                return new ConnectionResult(version, statusCode, resolution, message);
            }
        } while (true);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Returns an array of null slots typed as ConnectionResult.
        return new ConnectionResult[size];
    }
}
