/*
 * Client side of the measurement binder interface: each method takes a parcel already headed by
 * the interface descriptor, writes its arguments in a fixed order and sends it under a fixed
 * transaction code through transactRemote, which blocks for the reply, rethrows any exception it
 * carries and recycles both parcels. No reply payload is read, so data comes back only through the
 * BundleCallback binders written into requests. Write order and codes must match what the service
 * reads, so neither can change on this side alone.
 */
package measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import wrapper.IObjectWrapper;

public final class MeasurementServiceProxy extends RemoteProxyBase implements MeasurementService {
    /**
     * MeasurementServiceStub.asInterface creates one when the binder has no local implementation.
     */
    MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
    }

    /**
     * Only the callback's binder is written, under code 16; unregisterEventListener sends the same
     * shape under code 17.
     */
    @Override
    public final void registerEventListener(BundleCallback bundleCallback) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeInterface(createRequestParcel, bundleCallback);
        transactRemote(16, createRequestParcel);
    }

    /**
     * Activity hooks share one layout, wrapper then timestamp, and differ only in code: started
     * 25, stopped 34, paused 26, resumed 30, created 29, destroyed 28.
     */
    @Override
    public final void onActivityStarted(IObjectWrapper activity, long timestamp) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeInterface(createRequestParcel, activity);
        createRequestParcel.writeLong(timestamp);
        transactRemote(25, createRequestParcel);
    }

    /**
     * Same layout as onActivityStarted; only code 34 sets this call apart.
     */
    @Override
    public final void onActivityStopped(IObjectWrapper activity, long timestamp) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeInterface(createRequestParcel, activity);
        createRequestParcel.writeLong(timestamp);
        transactRemote(34, createRequestParcel);
    }

    /**
     * The flag is the whole payload and is written by ParcelWriter.writeBoolean rather than a
     * Parcel method, so its encoding is whatever that helper uses.
     */
    @Override
    public final void setDataCollectionEnabled(boolean enabled) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeBoolean(createRequestParcel, enabled);
        transactRemote(39, createRequestParcel);
    }

    /**
     * Two strings, the flag, then the callback; the result arrives later through the callback,
     * since the reply parcel is only checked for an exception.
     */
    @Override
    public final void getUserProperties(String name, String origin, boolean includeInternal, BundleCallback bundleCallback) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeString(name);
        createRequestParcel.writeString(origin);
        ParcelWriter.writeBoolean(createRequestParcel, includeInternal);
        ParcelWriter.writeInterface(createRequestParcel, bundleCallback);
        transactRemote(5, createRequestParcel);
    }

    /**
     * Order is name, origin, wrapped value, flag, timestamp; swapping the two strings would still
     * marshal without error but land each in the other's slot.
     */
    @Override
    public final void setUserProperty(String name, String origin, IObjectWrapper value, boolean includeInternal, long timestamp) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeString(name);
        createRequestParcel.writeString(origin);
        ParcelWriter.writeInterface(createRequestParcel, value);
        ParcelWriter.writeBoolean(createRequestParcel, includeInternal);
        createRequestParcel.writeLong(timestamp);
        transactRemote(4, createRequestParcel);
    }

    /**
     * Two binders back to back, wrapper first, then the timestamp; any result comes back through
     * the callback.
     */
    @Override
    public final void getCachedValue(IObjectWrapper wrapper, BundleCallback bundleCallback, long timestamp) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeInterface(createRequestParcel, wrapper);
        ParcelWriter.writeInterface(createRequestParcel, bundleCallback);
        createRequestParcel.writeLong(timestamp);
        transactRemote(31, createRequestParcel);
    }

    /**
     * Unlike logEventWithOptions, this sends no flags and no timestamp, only the two strings and
     * the Bundle.
     */
    @Override
    public final void logEventWithBundle(String name, String origin, Bundle bundle) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeString(name);
        createRequestParcel.writeString(origin);
        ParcelWriter.writeParcelable(createRequestParcel, bundle);
        transactRemote(9, createRequestParcel);
    }

    /**
     * Screen name and class name are both plain strings between the wrapper and the timestamp, so
     * position alone tells them apart.
     */
    @Override
    public final void setCurrentScreen(IObjectWrapper activity, String screenName, String screenClassName, long timestamp) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeInterface(createRequestParcel, activity);
        createRequestParcel.writeString(screenName);
        createRequestParcel.writeString(screenClassName);
        createRequestParcel.writeLong(timestamp);
        transactRemote(15, createRequestParcel);
    }

    /**
     * Mirror of registerEventListener under code 17, writing only the callback binder.
     */
    @Override
    public final void unregisterEventListener(BundleCallback bundleCallback) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeInterface(createRequestParcel, bundleCallback);
        transactRemote(17, createRequestParcel);
    }

    /**
     * Bundle then timestamp; setConsent uses the same layout under code 44.
     */
    @Override
    public final void setDefaultEventParameters(Bundle bundle, long timestamp) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeParcelable(createRequestParcel, bundle);
        createRequestParcel.writeLong(timestamp);
        transactRemote(8, createRequestParcel);
    }

    /**
     * One of three callback-only requests: this uses 22, getCachedSessionId 21 and
     * getAppInstanceId 19.
     */
    @Override
    public final void getCachedAppInstanceId(BundleCallback bundleCallback) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeInterface(createRequestParcel, bundleCallback);
        transactRemote(22, createRequestParcel);
    }

    /**
     * The key precedes the callback; a BundleFuture passed here can yield the reply as a String
     * via getStringResult.
     */
    @Override
    public final void getStringProperty(String key, BundleCallback bundleCallback) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeString(key);
        ParcelWriter.writeInterface(createRequestParcel, bundleCallback);
        transactRemote(6, createRequestParcel);
    }

    /**
     * From OnActivitySavedTask the Bundle is either null or a new one holding at most the screen
     * service entry.
     */
    @Override
    public final void onActivitySaved(IObjectWrapper activity, Bundle bundle, long timestamp) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeInterface(createRequestParcel, activity);
        ParcelWriter.writeParcelable(createRequestParcel, bundle);
        createRequestParcel.writeLong(timestamp);
        transactRemote(27, createRequestParcel);
    }

    /**
     * Sends a Bundle, then a callback, then the timestamp, so it both delivers data and expects a
     * reply.
     */
    @Override
    public final void retrieveBundle(Bundle bundle, BundleCallback bundleCallback, long timestamp) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeParcelable(createRequestParcel, bundle);
        ParcelWriter.writeInterface(createRequestParcel, bundleCallback);
        createRequestParcel.writeLong(timestamp);
        transactRemote(32, createRequestParcel);
    }

    /**
     * The duration goes as a String, not a number, followed by the timestamp; setSessionTimeout
     * has the same layout under code 24.
     */
    @Override
    public final void setMinimumSessionDuration(String value, long timestamp) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeString(value);
        createRequestParcel.writeLong(timestamp);
        transactRemote(23, createRequestParcel);
    }

    /**
     * The wrapper comes first, then the EventParcel through its own writeToParcel, then the
     * timestamp; this is the only method sent under code 1.
     */
    @Override
    public final void logEventParcel(IObjectWrapper wrapper, EventParcel eventParcel, long timestamp) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeInterface(createRequestParcel, wrapper);
        ParcelWriter.writeParcelable(createRequestParcel, eventParcel);
        createRequestParcel.writeLong(timestamp);
        transactRemote(1, createRequestParcel);
    }

    /**
     * Resume hook, code 30; OnActivityResumedTask supplies elapsed realtime as the timestamp.
     */
    @Override
    public final void onActivityResumed(IObjectWrapper activity, long timestamp) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeInterface(createRequestParcel, activity);
        createRequestParcel.writeLong(timestamp);
        transactRemote(30, createRequestParcel);
    }

    /**
     * Pause hook, code 26, same wrapper-then-timestamp layout.
     */
    @Override
    public final void onActivityPaused(IObjectWrapper activity, long timestamp) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeInterface(createRequestParcel, activity);
        createRequestParcel.writeLong(timestamp);
        transactRemote(26, createRequestParcel);
    }

    /**
     * Same layout as setMinimumSessionDuration; the value passes through as text with no parsing
     * here.
     */
    @Override
    public final void setSessionTimeout(String value, long timestamp) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeString(value);
        createRequestParcel.writeLong(timestamp);
        transactRemote(24, createRequestParcel);
    }

    /**
     * Create hook, code 29; OnActivityCreatedTask supplies elapsed realtime as the timestamp.
     */
    @Override
    public final void onActivityCreated(IObjectWrapper activity, long timestamp) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeInterface(createRequestParcel, activity);
        createRequestParcel.writeLong(timestamp);
        transactRemote(29, createRequestParcel);
    }

    /**
     * Callback-only request under code 21.
     */
    @Override
    public final void getCachedSessionId(BundleCallback bundleCallback) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeInterface(createRequestParcel, bundleCallback);
        transactRemote(21, createRequestParcel);
    }

    /**
     * Callback-only request under code 19; the result comes through the callback, not this call.
     */
    @Override
    public final void getAppInstanceId(BundleCallback bundleCallback) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeInterface(createRequestParcel, bundleCallback);
        transactRemote(19, createRequestParcel);
    }

    /**
     * Consent settings travel as a Bundle with a timestamp under code 44.
     */
    @Override
    public final void setConsent(Bundle bundle, long timestamp) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeParcelable(createRequestParcel, bundle);
        createRequestParcel.writeLong(timestamp);
        transactRemote(44, createRequestParcel);
    }

    /**
     * After the leading int come the name and three wrapped values, told apart on the receiving
     * side only by position.
     */
    @Override
    public final void logEventAndParams(int code, String name, IObjectWrapper value, IObjectWrapper secondValue, IObjectWrapper thirdValue) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeInt(5);
        createRequestParcel.writeString(name);
        ParcelWriter.writeInterface(createRequestParcel, value);
        ParcelWriter.writeInterface(createRequestParcel, secondValue);
        ParcelWriter.writeInterface(createRequestParcel, thirdValue);
        transactRemote(33, createRequestParcel);
    }

    /**
     * The longest request: two strings, the Bundle, the two flags with internal before
     * authenticated, and the timestamp last, under code 2.
     */
    @Override
    public final void logEventWithOptions(String name, String origin, Bundle bundle, boolean includeInternal, boolean includeAuthenticated, long timestamp) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeString(name);
        createRequestParcel.writeString(origin);
        ParcelWriter.writeParcelable(createRequestParcel, bundle);
        ParcelWriter.writeBoolean(createRequestParcel, includeInternal);
        ParcelWriter.writeBoolean(createRequestParcel, includeAuthenticated);
        createRequestParcel.writeLong(timestamp);
        transactRemote(2, createRequestParcel);
    }

    /**
     * Two strings then the callback under code 10; any result comes back through the callback.
     */
    @Override
    public final void getConditionalProperties(String name, String origin, BundleCallback bundleCallback) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeString(name);
        createRequestParcel.writeString(origin);
        ParcelWriter.writeInterface(createRequestParcel, bundleCallback);
        transactRemote(10, createRequestParcel);
    }

    /**
     * Destroy hook, code 28, same layout as the other activity hooks.
     */
    @Override
    public final void onActivityDestroyed(IObjectWrapper activity, long timestamp) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelWriter.writeInterface(createRequestParcel, activity);
        createRequestParcel.writeLong(timestamp);
        transactRemote(28, createRequestParcel);
    }
}
