/*
 * Requests a cached value for the activity from the service proxy and delivers it into the
 * BundleFuture that ActivityLifecycleListener waits on while saving state.
 */
package measurement;

import android.app.Activity;
import android.os.RemoteException;

final class SaveInstanceStateTask extends ServiceTask {
    final ActivityLifecycleListener callbacks;
    final Activity activity;
    final BundleFuture result;

    SaveInstanceStateTask(ActivityLifecycleListener callbacks, Activity activity, BundleFuture result) {
        super(callbacks.owner, true);
        this.callbacks = callbacks;
        this.activity = activity;
        this.result = result;
    }

    /**
     * onServiceUnavailable is left as inherited, so result is filled only through getCachedValue.
     */
    @Override
    final void execute() throws RemoteException {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(MeasurementClient.getServiceProxy(callbacks.owner)).getCachedValue(wrapper.ObjectWrapper.wrap(activity), result, elapsedRealtimeMillis);
    }
}
