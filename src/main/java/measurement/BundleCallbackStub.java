/*
 * Receiving side of the callback: it unpacks an incoming binder call and hands the Bundle to
 * onBundleReceived, which subclasses supply.
 */
package measurement;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleCallbackStub extends RemoteStubBase implements BundleCallback {
    public BundleCallbackStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    protected final boolean dispatchTransaction(int transactId, Parcel data, Parcel reply, int flags) {
        // Only transaction code 1 is handled; any other code returns false, marking the call as
        // not handled.
        if (transactId != 1) {
            return false;
        }
        Bundle bundle = ParcelWriter.readParcelable(data, Bundle.CREATOR);
        ParcelWriter.checkFullyRead(data);
        onBundleReceived(bundle);
        reply.writeNoException();
        return true;
    }
}
