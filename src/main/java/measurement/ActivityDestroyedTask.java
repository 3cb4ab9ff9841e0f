/*
 * Forwards an activity-destroyed event to the measurement service proxy. ActivityLifecycleListener
 * builds this task and hands it to MeasurementClient.runOnExecutor, and execute wraps the activity
 * with ObjectWrapper before the call.
 */
package measurement;

import android.app.Activity;
import android.os.RemoteException;

final class ActivityDestroyedTask extends ServiceTask {
    /**
     * The listener is kept rather than the client so that execute can reach the proxy later
     * through callbacks.owner.
     */
    final ActivityLifecycleListener callbacks;
    final Activity activity;

    ActivityDestroyedTask(ActivityLifecycleListener callbacks, Activity activity) {
        super(callbacks.owner, true);
        this.callbacks = callbacks;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        // Passes elapsedRealtimeMillis; checkNotNull throws NullPointerException when the client has no
        // service proxy.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(MeasurementClient.getServiceProxy(callbacks.owner)).onActivityDestroyed(wrapper.ObjectWrapper.wrap(activity), elapsedRealtimeMillis);
    }
}
