/*
 * Relays Android activity lifecycle callbacks to the measurement service. Each callback wraps its
 * arguments in a ServiceTask and hands it to MeasurementClient.runOnExecutor with the shared owner
 * client. Most callbacks return as soon as the task is queued. Only the save-instance-state
 * callback waits for a reply and merges it into the activity's state bundle.
 */
package measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Listens to activity lifecycle changes.
 */
final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    final MeasurementClient owner;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // The saved-state bundle goes to the task as given, and Android passes null here when an
        // activity is first created.
        MeasurementClient.runOnExecutor(owner, new OnActivitySavedTask(this, bundle, activity));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        MeasurementClient.runOnExecutor(owner, new ActivityDestroyedTask(this, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        MeasurementClient.runOnExecutor(owner, new OnActivityPausedTask(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        MeasurementClient.runOnExecutor(owner, new OnActivityResumedTask(this, activity));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        BundleFuture result = new BundleFuture();
        MeasurementClient.runOnExecutor(owner, new SaveInstanceStateTask(this, activity, result));
        // Blocks the lifecycle callback thread in a wait bounded by the 50L argument. A null
        // result leaves the outgoing bundle untouched.
        Bundle serviceState = result.waitForBundle(50L);
        if (serviceState != null) {
            // putAll copies the service reply's keys over any keys of the same name that the
            // activity already saved.
            bundle.putAll(serviceState);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        MeasurementClient.runOnExecutor(owner, new OnActivityStartedTask(this, activity));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        MeasurementClient.runOnExecutor(owner, new ActivityStoppedTask(this, activity));
    }

    ActivityLifecycleListener(MeasurementClient owner) {
        this.owner = owner;
    }
}
