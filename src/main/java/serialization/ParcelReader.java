/*
 * Reading follows a fixed order. validateHeader checks the object header and gives the end
 * position. Then, for each field, readHeader reads its header, getFieldId takes its id, and the
 * matching read or skipField is called. Finally, ensureAtEnd checks that reading stopped exactly
 * at that end. Every field read first takes the field's size int. readString and readBundle then
 * jump to the field's end by that size, so a reader never drifts into the next field.
 */
package serialization;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

/**
 * Reads the field-numbered layout that SafeParcelWriter writes.
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    /** Reads the object header and returns the position where the object's fields end. */
    public static int validateHeader(Parcel parcel) {
        // Example: on a parcel written from position 0, the header and size ints take 8 bytes, so
        // start is 8, and a size of 12 gives an end of 20.
        int header = readHeader(parcel);
        int size = readSize(parcel);
        int start = parcel.dataPosition();
        if (getFieldId(header) != SafeParcelWriter.OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got " + getFieldId(header));
        }
        int end = start + size;
        // A negative size, or an end past the parcel's data, throws before any field is read.
        if (size < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        // Only the low 16 bits are the id, so a header whose low bits hold OBJECT_HEADER matches
        // whatever its high bits are.
        return header & 0xFFFF;
    }

    public static long readLong(Parcel parcel, int header) {
        // The size int is only stepped over; the value is read as a long, whatever the size says.
        readSize(parcel);
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        readSize(parcel);
        return parcel.readInt() != 0;
    }

    /** An empty field reads as null. */
    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel);
        int start = parcel.dataPosition();
        String value = size == 0 ? null : parcel.readString();
        // Jumping to start + size lands on the field's end, however much readString consumed. A
        // size of 0 gives null, which is how SafeParcelWriter's empty null field comes back.
        parcel.setDataPosition(start + size);
        return value;
    }

    /** An empty field reads as null. */
    public static Bundle readBundle(Parcel parcel, int header) {
        int size = readSize(parcel);
        int start = parcel.dataPosition();
        Bundle value = size == 0 ? null : parcel.readBundle();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel);
        // An unknown id is stepped over by its size; this is how EventParcelTest's field 99 is
        // skipped.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Throws when reading did not stop at the object's end. */
    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    private static int readSize(Parcel parcel) {
        return parcel.readInt();
    }
}
