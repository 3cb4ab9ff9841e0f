/*
 * Rebuilds an EventParcel from a Parcel in the tagged-field format read by
 * serialization.ParcelReader. createFromParcel first gets the object's end offset, then loops over
 * the fields and switches on each field id. Each value is stored in a local variable. The locals
 * then go to the EventParcel constructor in id order, so ids 1 to 8 map to its eight arguments,
 * matching the order ConnectToServiceTask uses.
 */
package measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR of EventParcel.
 */
public final class ClientConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = serialization.ParcelReader.validateHeader(parcel);
        // Any field that is absent from the parcel keeps these defaults of 0, false or null.
        long version = 0;
        long maxVersion = 0;
        boolean flag = false;
        String tag = null;
        String origin = null;
        String name = null;
        Bundle params = null;
        String appMetadata = null;
        while (parcel.dataPosition() < end) {
            int header = serialization.ParcelReader.readHeader(parcel);
            // A repeated field id overwrites the earlier value, because each case just reassigns
            // its local.
            switch (serialization.ParcelReader.getFieldId(header)) {
                case 1:
                    version = serialization.ParcelReader.readLong(parcel, header);
                    break;

                case 2:
                    maxVersion = serialization.ParcelReader.readLong(parcel, header);
                    break;

                case 3:
                    flag = serialization.ParcelReader.readBoolean(parcel, header);
                    break;

                case 4:
                    tag = serialization.ParcelReader.readString(parcel, header);
                    break;

                case 5:
                    origin = serialization.ParcelReader.readString(parcel, header);
                    break;

                case 6:
                    name = serialization.ParcelReader.readString(parcel, header);
                    break;

                case 7:
                    params = serialization.ParcelReader.readBundle(parcel, header);
                    break;

                case 8:
                    appMetadata = serialization.ParcelReader.readString(parcel, header);
                    break;

                // Unknown ids are passed to skipField instead of failing, so parcels that carry
                // extra fields still decode.
                default:
                    serialization.ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // The end offset from validateHeader is handed back here for a final position check after
        // the loop.
        serialization.ParcelReader.ensureAtEnd(parcel, end);
        return new EventParcel(version, maxVersion, flag, tag, origin, name, params, appMetadata);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EventParcel[size];
    }
}
