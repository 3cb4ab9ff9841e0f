/*
 * Queued by logEventWithBundle and run on the client's executor thread after every earlier task.
 * It forwards origin, name and params to the service proxy, and no caller waits for a result.
 */
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

final class LogEventWithBundleTask extends ServiceTask {
    final MeasurementClient client;
    final String origin;
    final String name;
    /**
     * May be null. The tests also send a bundle holding a value that cannot be parcelled, which
     * makes the call fail.
     */
    final Bundle params;

    LogEventWithBundleTask(MeasurementClient client, String origin, String name, Bundle params) {
        super(client, true);
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    final void execute() throws RemoteException {
        // Unlike most tasks here, no timestamp is sent; throws NullPointerException when no
        // service proxy is set.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(MeasurementClient.getServiceProxy(client)).logEventWithBundle(origin, name, params);
    }
}
