package measurement;

import android.os.RemoteException;

final class SetSessionIdTask extends ServiceTask {
    final MeasurementClient client;
    final String name;

    SetSessionIdTask(MeasurementClient client, String name) {
        super(client, true);
        this.client = client;
        this.name = name;
    }

    @Override
    final void execute() throws RemoteException {
        // Sends name with endNanos; throws NullPointerException when no service proxy is set.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(MeasurementClient.getServiceProxy(client)).setSessionTimeout(name, endNanos);
    }
}
