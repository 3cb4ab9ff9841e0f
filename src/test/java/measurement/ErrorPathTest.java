/*
 * Covers the paths where the service is absent, a call fails, or a reply is malformed. Two clients
 * cover the absent service: one whose module entry is null, and one whose module entry is missing,
 * which makes loading fail. The failed call, the refused reply and extractValue show what callers
 * get back instead. Timing asserts show that these getters answer well before
 * REPLY_TIMEOUT_MILLIS, rather than timing out.
 */
package measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.dynamite.MeasurementServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorPathTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withoutServiceGettersAnswerNullAtOnce() {
        // A null module entry gives no proxy but no load error, so this client stays available.
        DynamiteModule.MODULES.put(DynamiteModule.MEASUREMENT, null);
        MeasurementClient noService = new MeasurementClient(app, "app", "game", null);
        long start = System.currentTimeMillis();
        assertNull(noService.getAppInstanceId());
        // With the entry removed, loading throws, and the handled error marks this second client
        // unavailable.
        DynamiteModule.MODULES.remove(DynamiteModule.MEASUREMENT);
        MeasurementClient failed = new MeasurementClient(app, "app", "game", null);
        assertNull(failed.getAppInstanceId());
        // Both getters must answer before the timeout, which shows that a missing service
        // completes the future at once.
        assertTrue(System.currentTimeMillis() - start < MeasurementClient.REPLY_TIMEOUT_MILLIS);
        assertFalse(MeasurementClient.isUnavailable(noService));
        assertTrue(MeasurementClient.isUnavailable(failed));
    }

    @Test
    public void failedCallIsReportedAndItsCallerGetsNull() {
        MeasurementServiceStandIn service = new MeasurementServiceStandIn();
        DynamiteModule.MODULES.put(DynamiteModule.MEASUREMENT, service);
        MeasurementClient client = new MeasurementClient(app, "app", "game", null);
        Bundle unparcelable = new Bundle();
        unparcelable.putSerializable("save", new Object[] {new Object()});
        long start = System.currentTimeMillis();
        // The bundle cannot be parcelled, so the call fails and its caller still gets null
        // quickly.
        assertNull(client.retrieveBundle(unparcelable));
        assertTrue(System.currentTimeMillis() - start < MeasurementClient.REPLY_TIMEOUT_MILLIS);
        // Used as a barrier: the error event was queued behind the failed task, so it has reached
        // the service once this returns.
        client.getAppInstanceId();
        assertEquals(1, service.errors.size());
        assertTrue(service.errors.get(0).contains("Parcel"));
        // The failure is reported, but it is not fatal.
        assertFalse(MeasurementClient.isUnavailable(client));
    }

    @Test
    public void replyWithUnreadDataIsRefused() throws RemoteException {
        BundleFuture future = new BundleFuture();
        Parcel data = Parcel.obtain();
        // Builds the data as a caller of the receiver interface would, with the token first.
        data.writeInterfaceToken("com.google.android.gms.measurement.api.internal.IBundleReceiver");
        ParcelWriter.writeParcelable(data, MeasurementClientTest.bundle("r", "id"));
        // The extra int is left unread after the bundle, so the receiver refuses the call.
        data.writeInt(7);
        Parcel reply = Parcel.obtain();
        future.transact(1, data, reply, 0);
        // The refusal comes back in the reply as an exception, not as a throw from transact.
        assertThrows(BadParcelableException.class, reply::readException);
        // The refused reply leaves the future without a bundle, so the wait gives null.
        assertNull(future.waitForBundle(1L));
    }

    @Test
    public void extractValueGivesNullForMissingAndRethrowsWrongType() {
        // A null bundle and an absent value both give null.
        assertNull(BundleFuture.extractValue(null, String.class));
        assertNull(BundleFuture.extractValue(new Bundle(), String.class));
        Bundle wrongType = new Bundle();
        wrongType.putLong("r", 1L);
        // A value of the wrong type throws instead of giving null.
        assertThrows(ClassCastException.class, () -> BundleFuture.extractValue(wrongType, String.class));
    }
}
