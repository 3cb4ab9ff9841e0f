/*
 * Binder interface for the measurement service in which every method returns nothing: methods that
 * fetch data take a BundleCallback the service replies into. Activity hooks take the activity
 * wrapped in an IObjectWrapper plus a timestamp, and MeasurementServiceProxy turns each call into
 * a parcel transaction.
 */
package measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import wrapper.IObjectWrapper;

public interface MeasurementService extends IInterface {
    /**
     * The result arrives later through the callback's onBundleReceived, so callers pair it with
     * something that can wait, as BundleFuture does.
     */
    void getAppInstanceId(BundleCallback bundleCallback) throws RemoteException;

    void getCachedAppInstanceId(BundleCallback bundleCallback) throws RemoteException;

    void getCachedSessionId(BundleCallback bundleCallback) throws RemoteException;

    void getCachedValue(IObjectWrapper wrapper, BundleCallback bundleCallback, long timestamp) throws RemoteException;

    void getConditionalProperties(String name, String origin, BundleCallback bundleCallback) throws RemoteException;

    void getStringProperty(String key, BundleCallback bundleCallback) throws RemoteException;

    void getUserProperties(String name, String origin, boolean includeInternal, BundleCallback bundleCallback) throws RemoteException;

    void logEventAndParams(int code, String name, IObjectWrapper value, IObjectWrapper secondValue, IObjectWrapper thirdValue) throws RemoteException;

    /**
     * The event travels as a safe parcel written by EventParcel.writeToParcel, together with a
     * wrapper and a timestamp.
     */
    void logEventParcel(IObjectWrapper wrapper, EventParcel eventParcel, long timestamp) throws RemoteException;

    void logEventWithBundle(String name, String origin, Bundle bundle) throws RemoteException;

    /**
     * The timestamp is the last field sent; the task that calls this fills it from wallClockMillis
     * when none is given.
     */
    void logEventWithOptions(String name, String origin, Bundle bundle, boolean includeInternal, boolean includeAuthenticated, long timestamp) throws RemoteException;

    /**
     * Timestamps differ in meaning by method: the activity tasks pass elapsed realtime, while
     * SetUserPropertyTask, RetrieveBundleTask and LogEventWithOptionsTask pass wall-clock time.
     */
    void onActivityCreated(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityDestroyed(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityPaused(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityResumed(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivitySaved(IObjectWrapper activity, Bundle bundle, long timestamp) throws RemoteException;

    void onActivityStarted(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityStopped(IObjectWrapper activity, long timestamp) throws RemoteException;

    void registerEventListener(BundleCallback bundleCallback) throws RemoteException;

    /**
     * This call both sends a Bundle and expects a reply through the callback.
     */
    void retrieveBundle(Bundle bundle, BundleCallback bundleCallback, long timestamp) throws RemoteException;

    void setConsent(Bundle bundle, long timestamp) throws RemoteException;

    void setCurrentScreen(IObjectWrapper activity, String screenName, String screenClassName, long timestamp) throws RemoteException;

    /**
     * Only the flag is sent; no timestamp goes with it.
     */
    void setDataCollectionEnabled(boolean enabled) throws RemoteException;

    void setDefaultEventParameters(Bundle bundle, long timestamp) throws RemoteException;

    void setMinimumSessionDuration(String value, long timestamp) throws RemoteException;

    void setSessionTimeout(String value, long timestamp) throws RemoteException;

    void setUserProperty(String name, String origin, IObjectWrapper value, boolean includeInternal, long timestamp) throws RemoteException;

    void unregisterEventListener(BundleCallback bundleCallback) throws RemoteException;
}
