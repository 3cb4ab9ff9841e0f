// Stand-in for the measurement service, which on a phone runs in another app. It reads every
// request in the order MeasurementServiceProxy writes it, keeps what the set-calls send in its
// public fields, and answers the get-calls from that through the callback's binder.
package com.google.android.gms.dynamite;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import measurement.BundleCallback;
import measurement.EventParcel;
import measurement.MeasurementServiceStub;
import measurement.ParcelWriter;
import measurement.RemoteProxyBase;

import wrapper.IObjectWrapper;
import wrapper.ObjectWrapper;

public class MeasurementServiceStandIn extends MeasurementServiceStub {
    public static final String SCREEN_SERVICE = "com.google.app_measurement.screen_service";

    private final String appInstanceId = UUID.randomUUID().toString();
    private final List<BundleCallback> listeners = new ArrayList<>();

    public EventParcel clientConfig;
    /** Each event as a bundle of name, origin, params and, where sent, timestamp. */
    public final List<Bundle> events = new ArrayList<>();
    /** Each error report as its name and the reported object. */
    public final List<String> errors = new ArrayList<>();
    /** Each user property as a bundle of name, origin and value, by name. */
    public final Map<String, Bundle> userProperties = new LinkedHashMap<>();
    /** The name of each activity call, in order. */
    public final List<String> activityCalls = new ArrayList<>();
    public Bundle createdState;
    public String screenName;
    public String screenClass;
    public Bundle consent;
    public Bundle defaultEventParameters;
    public Boolean dataCollectionEnabled;
    public String sessionTimeout;
    public String minimumSessionDuration;

    /** False makes this a service in the client's own process, which asInterface hands back as is. */
    public boolean inAnotherApp = true;

    // On a phone the service is in another app, so the client finds no local interface and gets a
    // proxy.
    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return inAnotherApp ? null : super.queryLocalInterface(descriptor);
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                logEventParcel(wrapper(data), ParcelWriter.readParcelable(data, EventParcel.CREATOR), data.readLong());
                break;
            case 2:
                logEventWithOptions(data.readString(), data.readString(), bundle(data), data.readInt() != 0, data.readInt() != 0, data.readLong());
                break;
            case 4:
                setUserProperty(data.readString(), data.readString(), wrapper(data), data.readInt() != 0, data.readLong());
                break;
            case 5:
                getUserProperties(data.readString(), data.readString(), data.readInt() != 0, callback(data));
                break;
            case 6:
                getStringProperty(data.readString(), callback(data));
                break;
            case 8:
                setDefaultEventParameters(bundle(data), data.readLong());
                break;
            case 9:
                logEventWithBundle(data.readString(), data.readString(), bundle(data));
                break;
            case 10:
                getConditionalProperties(data.readString(), data.readString(), callback(data));
                break;
            case 15:
                setCurrentScreen(wrapper(data), data.readString(), data.readString(), data.readLong());
                break;
            case 16:
                registerEventListener(callback(data));
                break;
            case 17:
                unregisterEventListener(callback(data));
                break;
            case 19:
                getAppInstanceId(callback(data));
                break;
            case 21:
                getCachedSessionId(callback(data));
                break;
            case 22:
                getCachedAppInstanceId(callback(data));
                break;
            case 23:
                setMinimumSessionDuration(data.readString(), data.readLong());
                break;
            case 24:
                setSessionTimeout(data.readString(), data.readLong());
                break;
            case 25:
                onActivityStarted(wrapper(data), data.readLong());
                break;
            case 26:
                onActivityPaused(wrapper(data), data.readLong());
                break;
            case 27:
                onActivitySaved(wrapper(data), bundle(data), data.readLong());
                break;
            case 28:
                onActivityDestroyed(wrapper(data), data.readLong());
                break;
            case 29:
                onActivityCreated(wrapper(data), data.readLong());
                break;
            case 30:
                onActivityResumed(wrapper(data), data.readLong());
                break;
            case 31:
                getCachedValue(wrapper(data), callback(data), data.readLong());
                break;
            case 32:
                retrieveBundle(bundle(data), callback(data), data.readLong());
                break;
            case 33:
                logEventAndParams(data.readInt(), data.readString(), wrapper(data), wrapper(data), wrapper(data));
                break;
            case 34:
                onActivityStopped(wrapper(data), data.readLong());
                break;
            case 39:
                setDataCollectionEnabled(data.readInt() != 0);
                break;
            case 44:
                setConsent(bundle(data), data.readLong());
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    private static IObjectWrapper wrapper(Parcel data) {
        return (IObjectWrapper) data.readStrongBinder();
    }

    private static Object unwrap(IObjectWrapper wrapper) {
        return ((ObjectWrapper) wrapper).value;
    }

    private static Bundle bundle(Parcel data) {
        return ParcelWriter.readParcelable(data, Bundle.CREATOR);
    }

    private static BundleCallback callback(Parcel data) {
        return new CallbackProxy(data.readStrongBinder());
    }

    private static Bundle result(Object value) {
        Bundle bundle = new Bundle();
        put(bundle, "r", value);
        return bundle;
    }

    private static void put(Bundle bundle, String key, Object value) {
        if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else {
            bundle.putString(key, value == null ? null : value.toString());
        }
    }

    /** Sends a reply into a callback's binder under code 1. */
    private static final class CallbackProxy extends RemoteProxyBase implements BundleCallback {
        CallbackProxy(IBinder binder) {
            super(binder, "com.google.android.gms.measurement.api.internal.IBundleReceiver");
        }

        @Override
        public void onBundleReceived(Bundle bundle) {
            Parcel data = createRequestParcel();
            ParcelWriter.writeParcelable(data, bundle);
            try {
                transactRemote(1, data);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void keepEvent(String name, String origin, Bundle params, Long timestamp) {
        Bundle event = new Bundle();
        event.putString("name", name);
        event.putString("origin", origin);
        event.putBundle("params", params);
        if (timestamp != null) {
            event.putLong("timestamp", timestamp);
        }
        events.add(event);
        for (BundleCallback listener : listeners) {
            listener.onBundleReceived(event);
        }
    }

    @Override
    public void getAppInstanceId(BundleCallback callback) {
        callback.onBundleReceived(result(appInstanceId));
    }

    @Override
    public void getCachedAppInstanceId(BundleCallback callback) {
        getAppInstanceId(callback);
    }

    @Override
    public void getCachedSessionId(BundleCallback callback) {
        callback.onBundleReceived(null);
    }

    @Override
    public void getCachedValue(IObjectWrapper activity, BundleCallback callback, long timestamp) {
        Bundle screen = new Bundle();
        screen.putString("name", screenName);
        screen.putString("class", screenClass);
        Bundle state = new Bundle();
        state.putBundle(SCREEN_SERVICE, screen);
        callback.onBundleReceived(state);
    }

    // GetConditionalPropertiesTask sends origin first.
    @Override
    public void getConditionalProperties(String origin, String name, BundleCallback callback) {
        ArrayList<Bundle> matches = new ArrayList<>();
        for (Bundle property : userProperties.values()) {
            if (Objects.equals(property.getString("name"), name) && Objects.equals(property.getString("origin"), origin)) {
                matches.add(property);
            }
        }
        Bundle reply = new Bundle();
        reply.putParcelableArrayList("r", matches);
        callback.onBundleReceived(reply);
    }

    @Override
    public void getStringProperty(String key, BundleCallback callback) {
        Bundle property = userProperties.get(key);
        callback.onBundleReceived(result(property == null ? null : String.valueOf(property.get("value"))));
    }

    @Override
    public void getUserProperties(String name, String origin, boolean includeInternal, BundleCallback callback) {
        Bundle reply = new Bundle();
        // The name, origin and includeInternal arguments are ignored here, so every stored
        // property comes back, where the measurement service filters by origin and name prefix and
        // leaves out internal properties unless asked.
        for (Bundle property : userProperties.values()) {
            put(reply, property.getString("name"), property.get("value"));
        }
        callback.onBundleReceived(reply);
    }

    @Override
    public void logEventAndParams(int code, String name, IObjectWrapper value, IObjectWrapper secondValue, IObjectWrapper thirdValue) {
        errors.add(name + " " + unwrap(value));
    }

    @Override
    public void logEventParcel(IObjectWrapper context, EventParcel config, long timestamp) {
        clientConfig = config;
    }

    // LogEventWithBundleTask sends origin first.
    @Override
    public void logEventWithBundle(String origin, String name, Bundle bundle) {
        keepEvent(name, origin, bundle, null);
    }

    @Override
    public void logEventWithOptions(String name, String origin, Bundle bundle, boolean includeInternal, boolean includeAuthenticated, long timestamp) {
        keepEvent(name, origin, bundle, timestamp);
    }

    @Override
    public void onActivityCreated(IObjectWrapper activity, long timestamp) {
        activityCalls.add("created");
    }

    @Override
    public void onActivityDestroyed(IObjectWrapper activity, long timestamp) {
        activityCalls.add("destroyed");
    }

    @Override
    public void onActivityPaused(IObjectWrapper activity, long timestamp) {
        activityCalls.add("paused");
    }

    @Override
    public void onActivityResumed(IObjectWrapper activity, long timestamp) {
        activityCalls.add("resumed");
    }

    // The activity's creation, with its saved state.
    @Override
    public void onActivitySaved(IObjectWrapper activity, Bundle bundle, long timestamp) {
        activityCalls.add("created");
        createdState = bundle;
    }

    @Override
    public void onActivityStarted(IObjectWrapper activity, long timestamp) {
        activityCalls.add("started");
    }

    @Override
    public void onActivityStopped(IObjectWrapper activity, long timestamp) {
        activityCalls.add("stopped");
    }

    @Override
    public void registerEventListener(BundleCallback callback) {
        listeners.add(callback);
    }

    @Override
    public void retrieveBundle(Bundle bundle, BundleCallback callback, long timestamp) {
        Bundle reply = new Bundle();
        for (String key : bundle.keySet()) {
            if (userProperties.containsKey(key)) {
                put(reply, key, userProperties.get(key).get("value"));
            }
        }
        callback.onBundleReceived(reply);
    }

    @Override
    public void setConsent(Bundle bundle, long timestamp) {
        consent = bundle;
    }

    @Override
    public void setCurrentScreen(IObjectWrapper activity, String screenName, String screenClassName, long timestamp) {
        this.screenName = screenName;
        this.screenClass = screenClassName;
    }

    @Override
    public void setDataCollectionEnabled(boolean enabled) {
        dataCollectionEnabled = enabled;
    }

    @Override
    public void setDefaultEventParameters(Bundle bundle, long timestamp) {
        defaultEventParameters = bundle;
    }

    @Override
    public void setMinimumSessionDuration(String value, long timestamp) {
        minimumSessionDuration = value;
    }

    @Override
    public void setSessionTimeout(String value, long timestamp) {
        sessionTimeout = value;
    }

    @Override
    public void setUserProperty(String name, String origin, IObjectWrapper value, boolean includeInternal, long timestamp) {
        Bundle property = new Bundle();
        property.putString("name", name);
        property.putString("origin", origin);
        put(property, "value", unwrap(value));
        userProperties.put(name, property);
    }

    @Override
    public void unregisterEventListener(BundleCallback callback) {
        listeners.removeIf(listener -> listener.asBinder() == callback.asBinder());
    }
}
