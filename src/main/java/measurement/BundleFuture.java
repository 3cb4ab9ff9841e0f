/*
 * Blocking one-shot receiver for a service reply: a caller waits on the result reference as a
 * monitor until onBundleReceived stores a Bundle and notifies, or the timeout passes. extractValue
 * then pulls the "r" entry out as the requested type.
 */
package measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleFuture extends BundleCallbackStub {
    /**
     * Set under the result monitor so a waiter can skip waiting when the reply arrived before it
     * started.
     */
    private boolean ready;
    private final AtomicReference<Bundle> result = new AtomicReference<>();

    public static final Object extractValue(Bundle bundle, Class cls) {
        Object value = null;
        if (bundle != null) {
            Object raw = bundle.get("r");
            if (raw != null) {
                try {
                    value = cls.cast(raw);
                } catch (ClassCastException e) {
                    Log.w("AM", String.format("Unexpected object type. Expected, Received: %s, %s", cls.getCanonicalName(), raw.getClass().getCanonicalName()), e);
                    throw e;
                }
            }
        }
        return value;
    }

    @Override
    public final void onBundleReceived(Bundle bundle) {
        synchronized (this.result) {
            try {
                this.result.set(bundle);
                this.ready = true;
            } finally {
                // Notify sits in finally so a waiter is woken even if storing throws; only one
                // waiting thread is woken.
                this.result.notify();
            }
        }
    }

    public final String getStringResult(long timeoutMillis) {
        return (String) extractValue(waitForBundle(timeoutMillis), String.class);
    }

    // Waits up to the timeout for the service's reply; null if interrupted or nothing arrived
    public final Bundle waitForBundle(long timeoutMillis) {
        synchronized (this.result) {
            if (!this.ready) {
                try {
                    // A timeout of 0 blocks with no limit, as Object.wait defines; a timeout or
                    // spurious wakeup falls through and returns whatever is stored, possibly null.
                    this.result.wait(timeoutMillis);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return this.result.get();
        }
    }
}
