/*
 * Static helpers whose writes and reads must mirror each other exactly: every value a reader takes
 * must have been written in that same order. checkFullyRead then refuses a parcel that still has
 * bytes left after the last read.
 */
package measurement;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads the argument types of binder calls.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        // A null value writes a null binder.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    /** A null value is written as a 0 flag alone. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // Reads the flag int first. A flag of 0 gives null without calling the creator; any other
        // flag lets the creator read the value that follows.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Throws when the parcel holds data that was not read. */
    public static void checkFullyRead(Parcel parcel) {
        // Example: ErrorPathTest writes an extra int after the bundle, which leaves dataAvail
        // above 0 after reading, so this throws.
        if (parcel.dataAvail() > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + parcel.dataAvail());
        }
    }
}
