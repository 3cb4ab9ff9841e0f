/*
 * Runnable task that registers a BundleFuture with the service as an event listener; when the
 * client is unavailable or the call throws, the future is completed with null so waiters stop
 * blocking.
 */
package measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class RegisterEventListenerTask extends ServiceTask {
    final MeasurementClient client;
    final BundleFuture callback;

    RegisterEventListenerTask(MeasurementClient host, BundleFuture callback) {
        super(host, true);
        this.client = host;
        this.callback = callback;
    }

    @Override
    final void execute() throws RemoteException {
        Preconditions.checkNotNull(MeasurementClient.getServiceProxy(this.client)).registerEventListener(this.callback);
    }

    @Override
    protected final void onServiceUnavailable() {
        this.callback.onBundleReceived(null);
    }
}
