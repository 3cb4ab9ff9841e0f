/*
 * Reports the current screen for an activity to the measurement service proxy, along with the
 * screen name and class strings given to the constructor.
 */
package measurement;

import android.app.Activity;
import android.os.RemoteException;

final class SetCurrentScreenTask extends ServiceTask {
    final MeasurementClient client;
    final Activity activity;
    final String screenName;
    final String screenClass;

    SetCurrentScreenTask(MeasurementClient client, Activity activity, String screenName, String screenClass) {
        // Only references are kept here. The activity is held until execute runs and wraps it.
        super(client, true);
        this.client = client;
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    final void execute() throws RemoteException {
        // activity is wrapped before crossing to the proxy; screenName and screenClass go through
        // unchecked, nulls included. Uses wallClockMillis.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(MeasurementClient.getServiceProxy(client)).setCurrentScreen(wrapper.ObjectWrapper.wrap(activity), screenName, screenClass, wallClockMillis);
    }
}
