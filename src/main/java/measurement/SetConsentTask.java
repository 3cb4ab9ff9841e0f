/*
 * Sends a consent Bundle to the measurement service proxy. The bundle reference is stored as
 * given, so changes the caller makes before execute runs reach setConsent.
 */
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

final class SetConsentTask extends ServiceTask {
    final MeasurementClient client;
    final Bundle bundle;

    SetConsentTask(MeasurementClient client, Bundle bundle) {
        super(client, true);
        this.client = client;
        this.bundle = bundle;
    }

    @Override
    final void execute() throws RemoteException {
        // Passes wallClockMillis; throws NullPointerException when no service proxy is set.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(MeasurementClient.getServiceProxy(client)).setConsent(bundle, wallClockMillis);
    }
}
