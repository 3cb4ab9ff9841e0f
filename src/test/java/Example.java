import android.app.Activity;
import android.os.Bundle;

import ads.AdLoader;
import ads.AdOptions;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.dynamite.MeasurementServiceStandIn;

import java.util.Arrays;

import measurement.BundleFuture;
import measurement.MeasurementClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives each call once and prints what came back: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        MeasurementServiceStandIn service = new MeasurementServiceStandIn();
        // Registered before the client is built, because the client's first queued task loads the
        // module.
        DynamiteModule.MODULES.put(DynamiteModule.MEASUREMENT, service);
        MeasurementClient client = new MeasurementClient(RuntimeEnvironment.getApplication(), "app", "game", bundle("build", "beta"));

        Bundle saved = bundle("level", "3");
        // Of this saved state, only the SCREEN_SERVICE entry reaches the service at create, as
        // MeasurementClientTest checks.
        saved.putBundle(MeasurementServiceStandIn.SCREEN_SERVICE, bundle("name", "map"));
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create(saved).start().resume();
        client.setCurrentScreen(activity.get(), "menu", "MenuActivity");
        Bundle outState = new Bundle();
        activity.saveInstanceState(outState);
        // Each of these steps reaches the service through the lifecycle listener that the client
        // registered on the Application.
        activity.pause().stop().destroy();

        // A null timestamp makes the event take the clock's time instead.
        client.logEventWithOptions(null, "level_start", "app", bundle("level", "4"), false, false);
        client.logEventWithBundle("app", "level_end", bundle("score", "900"));
        client.setUserProperty("weapon", "app", "sword", false);
        // A Long value, stored and read back as a long, as MeasurementClientTest shows.
        client.setUserProperty("coins", "app", 120L, false);
        client.setConsent(bundle("ad_storage", "granted"));
        client.setDefaultEventParameters(bundle("mode", "story"));
        client.setDataCollectionEnabled(true);
        client.setSessionTimeout("1800000");
        client.setMinimumSessionDuration("10000");
        BundleFuture listener = new BundleFuture();
        client.registerEventListener(listener);
        // Null params are allowed; the registered listener hears this event.
        client.logEventWithBundle("app", "boss_defeated", null);
        client.unregisterEventListener(listener);
        Bundle unparcelable = new Bundle();
        // The nested array cannot be parcelled, so this task fails. ErrorPathTest shows such a
        // failure is reported to the service as one error event.
        unparcelable.putSerializable("save", new Object[] {new Object()});
        client.logEventWithBundle("app", "checkpoint", unparcelable);

        print("saved state", outState.getBundle(MeasurementServiceStandIn.SCREEN_SERVICE));
        // The first getter waits behind every task queued so far.
        print("app instance id", client.getAppInstanceId());
        print("user properties", client.getUserProperties(null, null, false));
        print("string property weapon", client.getStringProperty("weapon"));
        print("conditional properties", client.getConditionalProperties("app", "coins"));
        // Only the keys of the bundle matter; their values may be empty or null.
        print("retrieved", client.retrieveBundle(bundle("coins", "")));
        // With a wait of 0 this gives what the listener already holds.
        print("listener heard", listener.waitForBundle(0L));

        print("service: client config", Arrays.asList(service.clientConfig.version, service.clientConfig.maxVersion,
                service.clientConfig.active, service.clientConfig.tag, service.clientConfig.origin,
                service.clientConfig.name, service.clientConfig.extras, service.clientConfig.packageName));
        print("service: activity calls", service.activityCalls);
        print("service: created with", service.createdState);
        print("service: events", service.events);
        print("service: screen", service.screenName + " " + service.screenClass);
        print("service: consent", service.consent);
        print("service: default parameters", service.defaultEventParameters);
        print("service: collection enabled", service.dataCollectionEnabled);
        print("service: session timeout, minimum", service.sessionTimeout + ", " + service.minimumSessionDuration);
        print("service: errors", service.errors);

        // One load passes options and the other passes null. Each callback prints the loaded ad's
        // response id.
        AdLoader.loadAd(RuntimeEnvironment.getApplication(), new a_2(), new AdOptions(1), ad -> print("ad with options", ad.getResponseId()));
        AdLoader.loadAd(RuntimeEnvironment.getApplication(), new a_2(), null, ad -> print("ad without options", ad.getResponseId()));
    }

    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    private static void print(String what, Object value) {
        System.out.println(what + ": " + show(value));
    }

    /**
     * Recurses into bundle values and list elements; any other value, null included, goes through
     * String.valueOf.
     */
    private static String show(Object value) {
        if (value instanceof Bundle) {
            Bundle bundle = (Bundle) value;
            StringBuilder text = new StringBuilder("{");
            for (String key : bundle.keySet()) {
                text.append(text.length() > 1 ? ", " : "").append(key).append('=').append(show(bundle.get(key)));
            }
            return text.append('}').toString();
        }
        if (value instanceof java.util.List) {
            return ((java.util.List<?>) value).stream().map(Example::show).toList().toString();
        }
        return String.valueOf(value);
    }
}
