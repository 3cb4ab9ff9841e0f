/*
 * Queued by setSessionTimeout and run on the client's executor thread after every earlier task; no
 * caller waits for it.
 */
package measurement;

import android.os.RemoteException;

final class SetSessionTimeoutTask extends ServiceTask {
    final MeasurementClient client;
    /**
     * Passed on unparsed, for example "1800000" in the tests.
     */
    final String value;

    SetSessionTimeoutTask(MeasurementClient client, String value) {
        super(client, true);
        this.client = client;
        this.value = value;
    }

    @Override
    final void execute() throws RemoteException {
        // Sends value with elapsedRealtimeMillis; throws NullPointerException when no service proxy
        // is set.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(MeasurementClient.getServiceProxy(client)).setSessionTimeout(value, elapsedRealtimeMillis);
    }
}
