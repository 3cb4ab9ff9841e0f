/*
 * Passes a BundleFuture to unregisterEventListener on the measurement service proxy, mirroring
 * RegisterCallbackTask.
 */
package measurement;

import android.os.RemoteException;

final class UnregisterCallbackTask extends ServiceTask {
    final MeasurementClient client;
    final BundleFuture result;

    UnregisterCallbackTask(MeasurementClient client, BundleFuture result) {
        super(client, true);
        this.client = client;
        this.result = result;
    }

    @Override
    final void execute() throws RemoteException {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(MeasurementClient.getServiceProxy(client)).unregisterEventListener(result);
    }

    @Override
    protected final void onServiceUnavailable() {
        // Completes the future with null, so anyone reading result sees null.
        result.onBundleReceived(null);
    }
}
