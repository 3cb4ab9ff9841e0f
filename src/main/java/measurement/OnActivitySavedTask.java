/*
 * Runnable task that reports an activity's state save to the owning client's service, sending a
 * fresh Bundle built at run time rather than the activity's own.
 */
package measurement;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

import wrapper.ObjectWrapper;

final class OnActivitySavedTask extends ServiceTask {
    final ActivityLifecycleListener listener;
    final Bundle screenBundle;
    final Activity activity;

    OnActivitySavedTask(ActivityLifecycleListener host, Bundle bundle, Activity activity) {
        super(host.owner, true);
        this.listener = host;
        this.screenBundle = bundle;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        // Only the screen service entry of the saved state is forwarded
        Bundle bundle;
        // Null input stays null; otherwise the result is always a new Bundle, empty when the key
        // is absent or its value isn't a Bundle, so the caller's Bundle is never passed on.
        if (this.screenBundle != null) {
            bundle = new Bundle();
            if (this.screenBundle.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = this.screenBundle.get("com.google.app_measurement.screen_service");
                // A value of another type under the key is dropped silently, not cast.
                if (obj instanceof Bundle) {
                    bundle.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
        } else {
            bundle = null;
        }
        // elapsedRealtimeMillis is sent here, unlike tasks that use wallClockMillis.
        Preconditions.checkNotNull(MeasurementClient.getServiceProxy(this.listener.owner)).onActivitySaved(ObjectWrapper.wrap(this.activity), bundle, this.elapsedRealtimeMillis);
    }
}
