/*
 * Subclasses get a describeContents of 0, meaning no file descriptors, unless they override it.
 */
package serialization;

import android.os.Parcelable;

/**
 * Base of the objects written in the field-numbered layout of SafeParcelWriter.
 */
public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
