package measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import serialization.AbstractSafeParcelable;
import serialization.SafeParcelWriter;

/**
 * Event data written in a field-numbered layout; the ids 1 to 8 are what the reader matches on.
 */
public final class EventParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new ClientConfigCreator();
    public final long startTime;
    public final long endTime;
    public final boolean active;
    public final String name;
    public final String origin;
    public final String value;
    public final Bundle extras;
    public final String packageName;

    public EventParcel(long startTime, long endTime, boolean active, String name, String origin, String value, Bundle extras, String packageName) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.active = active;
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.extras = extras;
        this.packageName = packageName;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position is needed later to close the header.
        int k = SafeParcelWriter.beginObjectHeader(dest);
        // Changing or reusing a field id breaks readers that expect the current numbering.
        SafeParcelWriter.writeLong(dest, 1, this.startTime);
        SafeParcelWriter.writeLong(dest, 2, this.endTime);
        SafeParcelWriter.writeBoolean(dest, 3, this.active);
        // The false flag means a null string is left out rather than written.
        SafeParcelWriter.writeString(dest, 4, this.name, false);
        SafeParcelWriter.writeString(dest, 5, this.origin, false);
        SafeParcelWriter.writeString(dest, 6, this.value, false);
        SafeParcelWriter.writeBundle(dest, 7, this.extras, false);
        SafeParcelWriter.writeString(dest, 8, this.packageName, false);
        // Closes the header opened above using its saved position.
        SafeParcelWriter.finishObjectHeader(dest, k);
    }
}
