/*
 * Base for Runnable service calls: construction captures both clocks from the host, and run checks
 * availability before execute.
 */
package measurement;

import android.os.RemoteException;

abstract class ServiceTask implements Runnable {
    final MeasurementClient host;
    final long wallClockMillis;
    final long elapsedRealtimeMillis;
    final boolean reportErrors;

    ServiceTask(MeasurementClient host, boolean reportErrors) {
        this.host = host;
        // Both times are read when the task is built, so a task run later still reports its
        // creation time.
        this.wallClockMillis = this.host.clock.getWallClockMillis();
        this.elapsedRealtimeMillis = this.host.clock.getElapsedRealtimeMillis();
        this.reportErrors = reportErrors;
    }

    abstract void execute() throws RemoteException;

    @Override
    public final void run() {
        // When the client is unusable or the call fails, the task's fallback runs instead
        if (MeasurementClient.isUnavailable(this.host)) {
            onServiceUnavailable();
            return;
        }
        try {
            execute();
        } catch (Exception e) {
            // Catching Exception also covers the NullPointerException that checkNotNull throws
            // when the client has no service proxy.
            MeasurementClient.handleError(this.host, e, false, this.reportErrors);
            onServiceUnavailable();
        }
    }

    protected void onServiceUnavailable() {
    }
}
