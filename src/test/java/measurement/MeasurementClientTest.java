package measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.dynamite.MeasurementServiceStandIn;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MeasurementClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MeasurementServiceStandIn service = new MeasurementServiceStandIn();
    private MeasurementClient client;

    static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Before
    public void connect() {
        DynamiteModule.MODULES.put(DynamiteModule.MEASUREMENT, service);
        // A new client per test, so each test has its own executor and its own queued connect
        // task.
        client = new MeasurementClient(app, "app", "game", bundle("build", "beta"));
    }

    // Tasks run in order on one thread, so a getter's reply means every earlier task has run.
    private void awaitQueued() {
        client.getAppInstanceId();
    }

    @Test
    public void connectSendsClientConfig() {
        awaitQueued();
        EventParcel config = service.clientConfig;
        // The version values are those the connect task puts in the config; the tests only check
        // them as given.
        assertEquals(61000L, config.version);
        assertEquals(2L, config.maxVersion);
        assertTrue(config.active);
        assertEquals("FA", config.tag);
        assertEquals("app", config.origin);
        assertEquals("game", config.name);
        assertEquals("beta", config.extras.getString("build"));
        assertEquals(app.getPackageName(), config.packageName);

        // A client made with null origin and name produces a config with a null tag, origin and
        // name. The getter waits until that config has been sent.
        new MeasurementClient(app, null, null, null).getAppInstanceId();
        assertNull(service.clientConfig.tag);
        assertNull(service.clientConfig.origin);
        assertNull(service.clientConfig.name);

        service.inAnotherApp = false;
        assertSame(service, MeasurementServiceStub.asInterface(service));
    }

    @Test
    public void lifecycleReachesServiceInOrderWithOnlyTheScreenServiceEntry() {
        Bundle saved = bundle("level", "3");
        saved.putBundle(MeasurementServiceStandIn.SCREEN_SERVICE, bundle("name", "map"));
        // The activity goes through its whole lifecycle with no waiting in between; the listener
        // registered by the client queues each call in order.
        Robolectric.buildActivity(Activity.class).create(saved).start().resume().pause().stop().destroy();
        awaitQueued();
        assertEquals(Arrays.asList("created", "started", "resumed", "paused", "stopped", "destroyed"), service.activityCalls);
        // The saved state also holds "level", but only the SCREEN_SERVICE entry reaches the
        // service.
        assertEquals(Collections.singleton(MeasurementServiceStandIn.SCREEN_SERVICE), service.createdState.keySet());
        assertEquals("map", service.createdState.getBundle(MeasurementServiceStandIn.SCREEN_SERVICE).getString("name"));
    }

    @Test
    public void saveInstanceStateMergesTheScreen() {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create().start().resume();
        client.setCurrentScreen(activity.get(), "menu", "MenuActivity");
        // Waits so that the screen is set before the state is saved; otherwise the merged bundle
        // could still be absent.
        awaitQueued();
        Bundle outState = bundle("own", "kept");
        activity.saveInstanceState(outState);
        // The activity's own entries are kept, and the screen is merged in beside them.
        assertEquals("kept", outState.getString("own"));
        assertEquals("menu", outState.getBundle(MeasurementServiceStandIn.SCREEN_SERVICE).getString("name"));
        assertEquals("MenuActivity", outState.getBundle(MeasurementServiceStandIn.SCREEN_SERVICE).getString("class"));
    }

    @Test
    public void eventsReachServiceWithGivenOrClockTimestamp() {
        long before = System.currentTimeMillis();
        client.logEventWithOptions(1234L, "level_start", "app", bundle("level", "4"), false, false);
        // A null timestamp takes the clock's time, and null params are allowed.
        client.logEventWithOptions(null, "level_up", "app", null, false, false);
        client.logEventWithBundle("app", "level_end", bundle("score", "900"));
        awaitQueued();
        List<Bundle> events = service.events;
        assertEquals(3, events.size());
        assertEquals("level_start", events.get(0).getString("name"));
        assertEquals("app", events.get(0).getString("origin"));
        assertEquals("4", events.get(0).getBundle("params").getString("level"));
        assertEquals(1234L, events.get(0).getLong("timestamp"));
        long clock = events.get(1).getLong("timestamp");
        // The clock's timestamp must lie between the time taken before the calls and now.
        assertTrue(clock >= before && clock <= System.currentTimeMillis());
        assertEquals("level_end", events.get(2).getString("name"));
        assertEquals("app", events.get(2).getString("origin"));
        assertEquals("900", events.get(2).getBundle("params").getString("score"));
    }

    @Test
    public void userPropertiesAreSetAndReadBack() {
        client.setUserProperty("weapon", "app", "sword", false);
        client.setUserProperty("coins", "app", 120L, false);
        // Null name and origin ask for every user property.
        Bundle all = client.getUserProperties(null, null, false);
        assertEquals("sword", all.getString("weapon"));
        assertEquals(120L, all.getLong("coins"));
        assertEquals("sword", client.getStringProperty("weapon"));
        List<Bundle> conditional = client.getConditionalProperties("app", "coins");
        assertEquals(1, conditional.size());
        assertEquals("coins", conditional.get(0).getString("name"));
        // Only the keys asked for come back, so "weapon" is absent even though it is set.
        Bundle retrieved = client.retrieveBundle(bundle("coins", null));
        assertEquals(120L, retrieved.getLong("coins"));
        assertFalse(retrieved.containsKey("weapon"));
    }

    @Test
    public void appInstanceIdIsKept() {
        String id = client.getAppInstanceId();
        // The id is not empty, and a second call returns the same id.
        assertFalse(id.isEmpty());
        assertEquals(id, client.getAppInstanceId());
    }

    @Test
    public void settingsReachService() {
        // A null activity still sets the screen name and class.
        client.setCurrentScreen(null, "menu", "MenuActivity");
        client.setConsent(bundle("ad_storage", "granted"));
        client.setDefaultEventParameters(bundle("mode", "story"));
        client.setDataCollectionEnabled(true);
        client.setSessionTimeout("1800000");
        client.setMinimumSessionDuration("10000");
        awaitQueued();
        assertEquals("menu", service.screenName);
        assertEquals("MenuActivity", service.screenClass);
        assertEquals("granted", service.consent.getString("ad_storage"));
        assertEquals("story", service.defaultEventParameters.getString("mode"));
        assertEquals(Boolean.TRUE, service.dataCollectionEnabled);
        assertEquals("1800000", service.sessionTimeout);
        assertEquals("10000", service.minimumSessionDuration);
    }

    @Test
    public void eventListenerHearsEventsUntilUnregistered() {
        BundleFuture listener = new BundleFuture();
        client.registerEventListener(listener);
        client.logEventWithBundle("app", "boss_defeated", null);
        // The first event may take time to arrive, so this waits up to the full timeout.
        assertEquals("boss_defeated", listener.waitForBundle(MeasurementClient.REPLY_TIMEOUT_MILLIS).getString("name"));
        client.unregisterEventListener(listener);
        client.logEventWithBundle("app", "level_end", null);
        // Barrier, so that the "level_end" task has run before the check below.
        awaitQueued();
        // The listener still holds "boss_defeated", so "level_end" never reached it after
        // unregistering.
        assertEquals("boss_defeated", listener.waitForBundle(0L).getString("name"));
    }
}
