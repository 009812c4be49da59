package unnamed;

import android.os.IInterface;
import android.os.Parcel;

/**
 * Stand-in for Play services' parcel helpers.
 */
public final class ParcelUtils {

    /** Writes the interface's binder, or null. */
    public static void writeStrongBinder(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
