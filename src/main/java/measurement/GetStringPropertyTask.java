/*
 * Runnable task that asks the service for a string property by key, sending the BundleFuture as
 * the reply target; if the client is unavailable or the call throws, the future receives null so a
 * waiter is released.
 */
package measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class GetStringPropertyTask extends ServiceTask {
    final MeasurementClient client;
    final String key;
    final BundleFuture callback;

    GetStringPropertyTask(MeasurementClient host, String key, BundleFuture callback) {
        super(host, true);
        this.client = host;
        this.key = key;
        this.callback = callback;
    }

    @Override
    final void execute() throws RemoteException {
        Preconditions.checkNotNull(MeasurementClient.getServiceProxy(this.client)).getStringProperty(this.key, this.callback);
    }

    @Override
    protected final void onServiceUnavailable() {
        this.callback.onBundleReceived(null);
    }
}
