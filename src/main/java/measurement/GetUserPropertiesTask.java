/*
 * Runnable task that requests user properties for a name and origin, with includeInternal passed
 * through, and routes the reply into the BundleFuture.
 */
package measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class GetUserPropertiesTask extends ServiceTask {
    final MeasurementClient client;
    final String name;
    final String origin;
    final boolean includeInternal;
    final BundleFuture callback;

    GetUserPropertiesTask(MeasurementClient host, String name, String origin, boolean includeInternal, BundleFuture callback) {
        super(host, true);
        this.client = host;
        this.name = name;
        this.origin = origin;
        this.includeInternal = includeInternal;
        this.callback = callback;
    }

    @Override
    final void execute() throws RemoteException {
        Preconditions.checkNotNull(MeasurementClient.getServiceProxy(this.client)).getUserProperties(this.name, this.origin, this.includeInternal, this.callback);
    }

    @Override
    protected final void onServiceUnavailable() {
        // Completing with null instead of leaving the future pending wakes a thread blocked in
        // waitForBundle before its timeout, and that thread then sees a null Bundle.
        this.callback.onBundleReceived(null);
    }
}
