/*
 * Runnable task that sets a user property by name and origin, wrapping the value object for the
 * binder call, with reportErrors on and no fallback when the call cannot be made.
 */
package measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

import wrapper.ObjectWrapper;

final class SetUserPropertyTask extends ServiceTask {
    final MeasurementClient client;
    final String name;
    final String origin;
    final Object value;
    final boolean includeInternal;

    SetUserPropertyTask(MeasurementClient host, String name, String origin, Object value, boolean includeInternal) {
        // With reportErrors true, any failure reaches handleError with that flag set.
        super(host, true);
        this.client = host;
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.includeInternal = includeInternal;
    }

    @Override
    final void execute() throws RemoteException {
        // The timestamp sent is wallClockMillis taken when the task was built.
        Preconditions.checkNotNull(MeasurementClient.getServiceProxy(this.client)).setUserProperty(this.name, this.origin, ObjectWrapper.wrap(this.value), this.includeInternal, this.wallClockMillis);
    }
}
