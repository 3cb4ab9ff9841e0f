/*
 * Connects the client to the measurement service and sends it a first EventParcel. execute loads a
 * proxy with client.loadService and stores it on the client. If a proxy was obtained, it builds
 * the config from the two module version numbers, the request's identity fields and AppMetadata,
 * then passes it to logEventParcel. Any exception on the way goes to
 * MeasurementClient.handleError.
 */
package measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Connects to the measurement service and initializes it.
 */
final class ConnectToServiceTask extends ServiceTask {
    final MeasurementClient client;
    final String origin;
    final String name;
    final Context context;
    final Bundle params;

    ConnectToServiceTask(MeasurementClient client, String origin, String name, Context context, Bundle params) {
        super(client, true);
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.context = context;
        this.params = params;
    }

    @Override
    public final void execute() {
        String origin = null;
        String name = null;
        String tag = null;
        try {
            // The identity fields are sent only when isSameRequest holds. Otherwise tag, origin
            // and name stay null in the parcel.
            if (MeasurementClient.isSameRequest(client, this.origin, this.name)) {
                tag = MeasurementClient.getTag(client);
                origin = this.origin;
                name = this.name;
            }
            com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
            MeasurementClient.setServiceProxy(client, client.loadService(context, true));
            // Without a proxy the task logs a warning and returns, so no config parcel is sent.
            if (MeasurementClient.getServiceProxy(client) == null) {
                Log.w(MeasurementClient.getTag(client), "Failed to connect to measurement client.");
                return;
            }
            int version = DynamiteModule.a(context, "com.google.android.gms.measurement.dynamite");
            int otherVersion = DynamiteModule.c(context, "com.google.android.gms.measurement.dynamite");
            // Example: version 5 and otherVersion 3 give maxVersion 5 and a true flag. Equal
            // values of 4 give maxVersion 4 and false.
            int maxVersion = Math.max(version, otherVersion);
            EventParcel clientConfigParcel = new EventParcel(61000L, maxVersion, otherVersion < version, tag, origin, name, params, metadata.AppMetadata.read(context));
            com.google.android.gms.common.internal.Preconditions.checkNotNull(MeasurementClient.getServiceProxy(client)).logEventParcel(wrapper.ObjectWrapper.wrap(this.context), clientConfigParcel, wallClockMillis);
        } catch (Exception e) {
            // A null context from checkNotNull also lands here, since NullPointerException is an
            // Exception.
            MeasurementClient.handleError(client, e, true, false);
        }
    }
}
