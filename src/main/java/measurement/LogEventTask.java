/*
 * Runnable task that sends a name and one wrapped value through logEventAndParams with code 5 and
 * wrapped nulls for the other two slots; it is built with reportErrors false and keeps the empty
 * default fallback.
 */
package measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

import wrapper.ObjectWrapper;

final class LogEventTask extends ServiceTask {
    final MeasurementClient client;
    final String name;
    final Object value;

    LogEventTask(MeasurementClient host, boolean flag, int code, String name, Object value, Object secondValue, Object thirdValue) {
        super(host, false);
        this.client = host;
        this.name = name;
        this.value = value;
    }

    @Override
    final void execute() throws RemoteException {
        Preconditions.checkNotNull(MeasurementClient.getServiceProxy(this.client)).logEventAndParams(5, this.name, ObjectWrapper.wrap(this.value), ObjectWrapper.wrap(null), ObjectWrapper.wrap(null));
    }
}
