/*
 * Turns each public call into a ServiceTask and queues it on a single-thread executor, so tasks
 * run one at a time in the order they were queued. The connect task queued by the constructor
 * always runs first. Tasks reach the service through the proxy held here, and read or set the
 * shared state through the static package helpers. Setters return at once. Getters hand a
 * BundleFuture to their task and block on it for at most REPLY_TIMEOUT_MILLIS, returning null when
 * no reply comes. Failures go through handleError, which may mark the client unavailable and queue
 * an error event.
 */
package measurement;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The game's measurement client: every call is queued as a task on one background thread, which
 * reaches the measurement service through its proxy.
 */
public class MeasurementClient {
    /** How long a getter waits for the service's reply. */
    static final long REPLY_TIMEOUT_MILLIS = 5000L;

    final Clock clock = new Clock();
    /**
     * One thread means a later task never starts before an earlier one ends. The getters and the
     * tests' awaitQueued rely on this to see the effects of every earlier call.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new FrontendThreadFactory(this));
    /**
     * Used as the log tag. The tests also find "FA" as the tag of the client config, and null
     * there when origin and name are null.
     */
    private final String tag = "FA";
    private final String origin;
    private final String name;
    /**
     * Written by setServiceProxy and read by each task on the executor thread. It is volatile, so
     * a write made on any thread is seen by the next read. While it is null, the tasks'
     * checkNotNull throws NullPointerException.
     */
    private volatile MeasurementService serviceProxy;
    /**
     * Set only by a fatal handleError, and never cleared in this class.
     */
    private volatile boolean unavailable;

    /**
     * Reads the clocks for a task: the wall clock and the elapsed-realtime clock, in milliseconds.
     */
    static final class Clock {
        long getWallClockMillis() {
            return System.currentTimeMillis();
        }

        long getElapsedRealtimeMillis() {
            return SystemClock.elapsedRealtime();
        }
    }

    /**
     * The connect task is queued before any other call can queue work, so it always runs first.
     * The listener is registered on the Application, so activity callbacks from the whole app
     * reach the client. getApplicationContext must return an Application, or the cast throws
     * ClassCastException.
     */
    public MeasurementClient(Context context, String origin, String name, Bundle params) {
        this.origin = origin;
        this.name = name;
        runOnExecutor(this, new ConnectToServiceTask(this, origin, name, context, params));
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
    }

    /**
     * The static helpers take the client as an argument so that the task classes of this package
     * can reach its private state.
     */
    static void runOnExecutor(MeasurementClient client, ServiceTask task) {
        client.executor.execute(task);
    }

    static MeasurementService getServiceProxy(MeasurementClient client) {
        return client.serviceProxy;
    }

    static void setServiceProxy(MeasurementClient client, MeasurementService serviceProxy) {
        client.serviceProxy = serviceProxy;
    }

    static String getTag(MeasurementClient client) {
        return client.tag;
    }

    static boolean isUnavailable(MeasurementClient client) {
        return client.unavailable;
    }

    /** True when origin and name are both given and are those the client was made with. */
    static boolean isSameRequest(MeasurementClient client, String origin, String name) {
        // Example: a client made with "app" and "game" gives true for ("app", "game") and false
        // for ("app", null). A null argument always gives false, even for a client made with
        // nulls.
        return origin != null && name != null && origin.equals(client.origin) && name.equals(client.name);
    }

    /**
     * Logs the error; a fatal one makes the client unavailable, and a reported one is sent to the
     * service as an error event.
     */
    static void handleError(MeasurementClient client, Exception e, boolean fatal, boolean report) {
        // The flag is set before logging and reporting, so an isUnavailable call made afterwards
        // already sees it.
        if (fatal) {
            client.unavailable = true;
        }
        Log.w(client.tag, "Error with data collection. Data lost.", e);
        if (report) {
            runOnExecutor(client, new LogEventTask(client, false, 5, "Error with data collection. Data lost.", e, null, null));
        }
    }

    /** The measurement service of the module, or null when it cannot be loaded. */
    MeasurementService loadService(Context context, boolean fatal) {
        try {
            // Any exception is caught here, including a missing module. The fatal flag decides
            // whether the client becomes unavailable. report is passed as false, so no error event
            // is queued toward a service that failed to load.
            return MeasurementServiceStub.asInterface(DynamiteModule.instantiate(context, "com.google.android.gms.measurement.dynamite"));
        } catch (Exception e) {
            handleError(this, e, fatal, false);
            return null;
        }
    }

    public void logEventWithOptions(Long timestampMillis, String name, String origin, Bundle bundle, boolean includeInternal, boolean includeAuthenticated) {
        runOnExecutor(this, new LogEventWithOptionsTask(this, timestampMillis, name, origin, bundle, includeInternal, includeAuthenticated));
    }

    public void logEventWithBundle(String origin, String name, Bundle params) {
        runOnExecutor(this, new LogEventWithBundleTask(this, origin, name, params));
    }

    public void setUserProperty(String name, String origin, Object value, boolean includeInternal) {
        runOnExecutor(this, new SetUserPropertyTask(this, name, origin, value, includeInternal));
    }

    /** The user properties, name to value, or null when no reply came. */
    public Bundle getUserProperties(String name, String origin, boolean includeInternal) {
        BundleFuture result = new BundleFuture();
        runOnExecutor(this, new GetUserPropertiesTask(this, name, origin, includeInternal, result));
        // Blocks the calling thread. ErrorPathTest expects a missing service or a failed call to
        // complete the future well before the timeout; otherwise the wait ends at
        // REPLY_TIMEOUT_MILLIS.
        return result.waitForBundle(REPLY_TIMEOUT_MILLIS);
    }

    /** A bundle for each conditional property, or null when no reply came. */
    @SuppressWarnings("unchecked")
    public List<Bundle> getConditionalProperties(String origin, String name) {
        BundleFuture result = new BundleFuture();
        runOnExecutor(this, new GetConditionalPropertiesTask(this, origin, name, result));
        // extractValue gives null for a null reply or an absent value, and throws
        // ClassCastException when the value is not a List. The cast does not check the list's
        // elements.
        return (List<Bundle>) BundleFuture.extractValue(result.waitForBundle(REPLY_TIMEOUT_MILLIS), List.class);
    }

    public String getAppInstanceId() {
        BundleFuture result = new BundleFuture();
        runOnExecutor(this, new GetAppInstanceIdTask(this, result));
        return result.getStringResult(REPLY_TIMEOUT_MILLIS);
    }

    public String getStringProperty(String key) {
        BundleFuture result = new BundleFuture();
        runOnExecutor(this, new GetStringPropertyTask(this, key, result));
        return result.getStringResult(REPLY_TIMEOUT_MILLIS);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        // activity may be null. MeasurementClientTest passes null and still sees the name and
        // class reach the service.
        runOnExecutor(this, new SetCurrentScreenTask(this, activity, screenName, screenClass));
    }

    public void setConsent(Bundle bundle) {
        runOnExecutor(this, new SetConsentTask(this, bundle));
    }

    public void setDefaultEventParameters(Bundle bundle) {
        runOnExecutor(this, new SetDefaultParamsTask(this, bundle));
    }

    public void setDataCollectionEnabled(boolean enabled) {
        runOnExecutor(this, new SetDataCollectionEnabledTask(this, enabled));
    }

    public void setSessionTimeout(String value) {
        // The value is passed on as a string, for example "1800000". Nothing in this class parses
        // or checks it.
        runOnExecutor(this, new SetSessionTimeoutTask(this, value));
    }

    public void setMinimumSessionDuration(String value) {
        runOnExecutor(this, new SetMinimumSessionDurationTask(this, value));
    }

    /** The service's values under the bundle's keys, or null when no reply came. */
    public Bundle retrieveBundle(Bundle bundle) {
        BundleFuture result = new BundleFuture();
        runOnExecutor(this, new RetrieveBundleTask(this, bundle, result));
        return result.waitForBundle(REPLY_TIMEOUT_MILLIS);
    }

    /** Events logged from now on reach the listener. */
    public void registerEventListener(BundleFuture listener) {
        // The listener keeps the last event it received. Once the unregister task has run, later
        // events no longer replace it, as MeasurementClientTest checks.
        runOnExecutor(this, new RegisterEventListenerTask(this, listener));
    }

    public void unregisterEventListener(BundleFuture listener) {
        runOnExecutor(this, new UnregisterEventListenerTask(this, listener));
    }
}
