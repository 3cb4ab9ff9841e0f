/*
 * Round-trips EventParcel through SafeParcelWriter's layout and ParcelReader's checks. It covers
 * fields that come back unchanged, a null string that is left out instead of written empty, an
 * unknown field id that is skipped, and an object size that disagrees with the fields actually
 * written, which is refused.
 */
package measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serialization.SafeParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class EventParcelTest {
    private static Parcel write(EventParcel event) {
        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        // Rewinds to 0 so the creator reads from the object header.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void fieldsRoundTripAndNullStringIsLeftOut() {
        Bundle params = new Bundle();
        params.putString("level", "3");
        // The constructor arguments come back, in order, as version, maxVersion, active, tag,
        // origin, name, extras and packageName.
        EventParcel read = EventParcel.CREATOR.createFromParcel(write(new EventParcel(61000L, 2L, true, "FA", null, "game", params, "pkg")));
        assertEquals(61000L, read.version);
        assertEquals(2L, read.maxVersion);
        assertTrue(read.active);
        assertEquals("FA", read.tag);
        assertNull(read.origin);
        assertEquals("game", read.name);
        assertEquals("3", read.extras.getString("level"));
        assertEquals("pkg", read.packageName);
        // A null origin is left out entirely, while "" is written as a field, so the parcel with
        // null is smaller.
        assertTrue(write(new EventParcel(1L, 1L, false, "FA", null, "game", null, "pkg")).dataSize()
                < write(new EventParcel(1L, 1L, false, "FA", "", "game", null, "pkg")).dataSize());
    }

    @Test
    public void unknownFieldIsSkipped() {
        Parcel parcel = Parcel.obtain();
        // Built by hand so that field 99, which EventParcel does not know, sits between two known
        // fields.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, 7L);
        SafeParcelWriter.writeString(parcel, 99, "extra", false);
        SafeParcelWriter.writeString(parcel, 5, "app", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        EventParcel read = EventParcel.CREATOR.createFromParcel(parcel);
        assertEquals(7L, read.version);
        assertEquals("app", read.origin);
    }

    @Test
    public void parcelNotEndingWhereItsHeaderSaysIsRefused() {
        Parcel parcel = write(new EventParcel(1L, 1L, false, null, null, null, null, null));
        // The first field takes 16 bytes; an object size of 12 ends inside it.
        parcel.setDataPosition(4);
        // Offset 4 is the object's size int, right after its header int. A size of 12 makes the
        // object end at 20, while the first field ends at 24.
        parcel.writeInt(12);
        parcel.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> EventParcel.CREATOR.createFromParcel(parcel));
    }
}
