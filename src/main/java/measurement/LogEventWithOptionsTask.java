/*
 * Runnable task that logs a named event with its Bundle, origin and two flags, stamped with either
 * the caller's timestamp or the wall-clock time captured at construction.
 */
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class LogEventWithOptionsTask extends ServiceTask {
    final MeasurementClient client;
    final Long timestampMillis;
    final String name;
    final String origin;
    final Bundle bundle;
    final boolean includeInternal;
    final boolean includeAuthenticated;

    LogEventWithOptionsTask(MeasurementClient host, Long timestampMillis, String name, String origin, Bundle bundle, boolean includeInternal, boolean includeAuthenticated) {
        // With reportErrors true and no fallback override, a failed or skipped call reaches
        // handleError and nothing is sent.
        super(host, true);
        this.client = host;
        this.timestampMillis = timestampMillis;
        this.name = name;
        this.origin = origin;
        this.bundle = bundle;
        this.includeInternal = includeInternal;
        this.includeAuthenticated = includeAuthenticated;
    }

    @Override
    final void execute() throws RemoteException {
        // A timestamp from the caller takes priority; null falls back to wallClockMillis captured
        // when the task was built.
        long timestamp = this.timestampMillis == null ? this.wallClockMillis : this.timestampMillis;
        // For a task built at wall time 1000 that runs at 1500 with a null timestamp, 1000 is
        // sent.
        Preconditions.checkNotNull(MeasurementClient.getServiceProxy(this.client)).logEventWithOptions(this.name, this.origin, this.bundle, this.includeInternal, this.includeAuthenticated, timestamp);
    }
}
