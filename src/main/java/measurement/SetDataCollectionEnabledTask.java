/*
 * Runnable task that passes the enabled flag to the service; it carries no timestamp and, with no
 * fallback override, does nothing extra when the client is unavailable.
 */
package measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class SetDataCollectionEnabledTask extends ServiceTask {
    final MeasurementClient client;
    final boolean enabled;

    SetDataCollectionEnabledTask(MeasurementClient host, boolean enabled) {
        super(host, true);
        this.client = host;
        this.enabled = enabled;
    }

    @Override
    final void execute() throws RemoteException {
        Preconditions.checkNotNull(MeasurementClient.getServiceProxy(this.client)).setDataCollectionEnabled(this.enabled);
    }
}
