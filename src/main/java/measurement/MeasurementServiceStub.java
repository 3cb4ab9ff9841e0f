/*
 * Turns a raw binder into a MeasurementService: when the binder carries a local object registered
 * under the descriptor, that object is used directly with no parceling; otherwise calls go through
 * a new MeasurementServiceProxy.
 */
package measurement;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MeasurementServiceStub extends RemoteStubBase implements MeasurementService {
    public static MeasurementService asInterface(IBinder iBinder) {
        // Null in, null out.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
        if (queryLocalInterface instanceof MeasurementService) {
            return (MeasurementService) queryLocalInterface;
        }
        return new MeasurementServiceProxy(iBinder);
    }

    protected MeasurementServiceStub() {
        super("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
    }
}
