/*
 * Every write goes through beginField and finishField. beginField writes the id and a 0
 * placeholder and returns where the value starts. finishField goes back and overwrites the
 * placeholder with the value's length. The object header uses the same pair, so beginObjectHeader
 * must come before the fields and finishObjectHeader after the last one. That records the object's
 * size, which ParcelReader.validateHeader checks.
 */
package serialization;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Writes the field-numbered layout: an object header, then each field as a header int holding its
 * id, a size int, and the value; each size is filled in once the value is written.
 */
public final class SafeParcelWriter {
    /** The id of an object header. */
    public static final int OBJECT_HEADER = 20293;

    private SafeParcelWriter() {
    }

    /** Returns the position that finishObjectHeader needs. */
    public static int beginObjectHeader(Parcel parcel) {
        return beginField(parcel, OBJECT_HEADER);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishField(parcel, start);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        int start = beginField(parcel, id);
        parcel.writeLong(value);
        finishField(parcel, start);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        int start = beginField(parcel, id);
        parcel.writeInt(value ? 1 : 0);
        finishField(parcel, start);
    }

    /** A null value is left out, or written as an empty field when writeNull is set. */
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                // An empty field is an id plus a size of 0, 8 bytes in all, and ParcelReader reads
                // it back as null. A field that is left out writes nothing, so the reader keeps
                // its default.
                finishField(parcel, beginField(parcel, id));
            }
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeString(value);
        finishField(parcel, start);
    }

    /** A null value is left out, or written as an empty field when writeNull is set. */
    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                finishField(parcel, beginField(parcel, id));
            }
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeBundle(value);
        finishField(parcel, start);
    }

    /**
     * Example: on an empty parcel this writes 8 bytes and returns 8, and a long written next ends
     * at 16.
     */
    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is where beginField wrote the placeholder. For the long above, the size 8 goes
        // at position 4, and the position returns to 16 so the next write follows the value.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
