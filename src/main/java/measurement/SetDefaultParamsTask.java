/*
 * Sets default event parameters on the measurement service proxy from a Bundle. The constructor
 * stores the reference without copying, so edits made before execute runs are what the proxy
 * receives.
 */
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

final class SetDefaultParamsTask extends ServiceTask {
    final MeasurementClient client;
    final Bundle bundle;

    SetDefaultParamsTask(MeasurementClient client, Bundle bundle) {
        super(client, true);
        this.client = client;
        this.bundle = bundle;
    }

    @Override
    final void execute() throws RemoteException {
        // Passes wallClockMillis; throws NullPointerException when the client has no service proxy.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(MeasurementClient.getServiceProxy(client)).setDefaultEventParameters(bundle, wallClockMillis);
    }
}
