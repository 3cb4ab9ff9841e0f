/*
 * Queued by the activity lifecycle listener when an activity pauses. On the executor thread it
 * wraps the activity and sends it, with the stored elapsed time, to the service proxy.
 */
package measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

import wrapper.ObjectWrapper;

/**
 * Reports an activity pause with elapsedRealtimeMillis taken when the task was built.
 */
final class OnActivityPausedTask extends ServiceTask {
    final ActivityLifecycleListener listener;
    final Activity activity;

    OnActivityPausedTask(ActivityLifecycleListener host, Activity activity) {
        // The listener's owner is the client whose executor and proxy this task uses.
        super(host.owner, true);
        this.listener = host;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        // The activity is wrapped rather than parcelled.
        Preconditions.checkNotNull(MeasurementClient.getServiceProxy(this.listener.owner)).onActivityPaused(ObjectWrapper.wrap(this.activity), this.elapsedRealtimeMillis);
    }
}
