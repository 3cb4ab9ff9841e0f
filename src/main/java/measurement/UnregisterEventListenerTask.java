/*
 * Runnable task that removes a BundleFuture listener from the service; if the client is
 * unavailable or the call fails, the future is completed with null, as in
 * RegisterEventListenerTask.
 */
package measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class UnregisterEventListenerTask extends ServiceTask {
    final MeasurementClient client;
    final BundleFuture callback;

    UnregisterEventListenerTask(MeasurementClient host, BundleFuture callback) {
        super(host, true);
        this.client = host;
        this.callback = callback;
    }

    @Override
    final void execute() throws RemoteException {
        Preconditions.checkNotNull(MeasurementClient.getServiceProxy(this.client)).unregisterEventListener(this.callback);
    }

    @Override
    protected final void onServiceUnavailable() {
        this.callback.onBundleReceived(null);
    }
}
