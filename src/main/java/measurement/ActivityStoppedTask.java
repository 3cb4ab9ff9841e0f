/*
 * Forwards an activity-stopped event to the measurement service proxy. ActivityLifecycleListener
 * queues this task, and execute wraps the activity before crossing to the proxy.
 */
package measurement;

import android.app.Activity;
import android.os.RemoteException;

final class ActivityStoppedTask extends ServiceTask {
    final ActivityLifecycleListener callbacks;
    final Activity activity;

    ActivityStoppedTask(ActivityLifecycleListener callbacks, Activity activity) {
        // The listener's owner is passed so that the base ServiceTask is bound to the same client
        // whose proxy execute reads.
        super(callbacks.owner, true);
        this.callbacks = callbacks;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        // Passes elapsedRealtimeMillis rather than wallClockMillis; checkNotNull throws
        // NullPointerException when no service proxy is set.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(MeasurementClient.getServiceProxy(callbacks.owner)).onActivityStopped(wrapper.ObjectWrapper.wrap(activity), elapsedRealtimeMillis);
    }
}
