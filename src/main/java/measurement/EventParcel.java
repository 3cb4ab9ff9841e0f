/*
 * Immutable carrier for eight event fields that writes itself as a safe parcel: writeToParcel
 * opens an object header, writes each field under its own id from 1 to 8, then closes the header
 * with the position saved at opening. Reading back goes through CREATOR.
 */
package measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import serialization.AbstractSafeParcelable;
import serialization.SafeParcelWriter;

public final class EventParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new ClientConfigCreator();
    public final long version;
    public final long maxVersion;
    public final boolean active;
    public final String tag;
    public final String origin;
    public final String name;
    public final Bundle extras;
    public final String packageName;

    /**
     * References are stored as given with no checks, so any String or the Bundle may be null.
     */
    public EventParcel(long version, long maxVersion, boolean active, String tag, String origin, String name, Bundle extras, String packageName) {
        this.version = version;
        this.maxVersion = maxVersion;
        this.active = active;
        this.tag = tag;
        this.origin = origin;
        this.name = name;
        this.extras = extras;
        this.packageName = packageName;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The start position returned here must reach finishObjectHeader, so every field write
        // belongs between these two calls.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeLong(dest, 1, this.version);
        SafeParcelWriter.writeLong(dest, 2, this.maxVersion);
        SafeParcelWriter.writeBoolean(dest, 3, this.active);
        SafeParcelWriter.writeString(dest, 4, this.tag, false);
        SafeParcelWriter.writeString(dest, 5, this.origin, false);
        SafeParcelWriter.writeString(dest, 6, this.name, false);
        SafeParcelWriter.writeBundle(dest, 7, this.extras, false);
        SafeParcelWriter.writeString(dest, 8, this.packageName, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
