/*
 * Runnable task that sends a Bundle to the service and collects the reply in a BundleFuture, which
 * receives null if the client is unavailable or the call fails.
 */
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class RetrieveBundleTask extends ServiceTask {
    final MeasurementClient client;
    final Bundle bundle;
    final BundleFuture callback;

    RetrieveBundleTask(MeasurementClient host, Bundle bundle, BundleFuture callback) {
        super(host, true);
        this.client = host;
        this.bundle = bundle;
        this.callback = callback;
    }

    @Override
    final void execute() throws RemoteException {
        // wallClockMillis is the value captured when the task was built, not the time it runs.
        Preconditions.checkNotNull(MeasurementClient.getServiceProxy(this.client)).retrieveBundle(this.bundle, this.callback, this.wallClockMillis);
    }

    @Override
    protected final void onServiceUnavailable() {
        // Without this, a caller blocked in waitForBundle would sit until its timeout.
        this.callback.onBundleReceived(null);
    }
}
