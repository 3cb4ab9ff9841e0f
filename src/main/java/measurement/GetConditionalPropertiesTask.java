/*
 * Queued by MeasurementClient.getConditionalProperties and run on the client's single executor
 * thread. execute looks up the service proxy and asks it for the conditional properties of origin
 * and name, giving it the BundleFuture to answer into. The caller blocks on that future, and the
 * null completion on an unavailable service ends that wait early instead of at the timeout.
 */
package measurement;

import android.os.RemoteException;

final class GetConditionalPropertiesTask extends ServiceTask {
    final MeasurementClient client;
    final String origin;
    final String name;
    final BundleFuture result;

    GetConditionalPropertiesTask(MeasurementClient client, String origin, String name, BundleFuture result) {
        super(client, true);
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.result = result;
    }

    @Override
    final void execute() throws RemoteException {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(MeasurementClient.getServiceProxy(client)).getConditionalProperties(origin, name, result);
    }

    /**
     * Completes result with null when the service is unavailable, so a caller waiting on the
     * future gets an answer instead of none.
     */
    @Override
    protected final void onServiceUnavailable() {
        result.onBundleReceived(null);
    }
}
