/*
 * Base for binder proxies that holds the remote binder and descriptor, builds request parcels
 * headed by the descriptor token and runs each transaction synchronously.
 */
package measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxyBase implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    protected final void transactRemote(int transactId, Parcel parcel) throws RemoteException {
        Parcel replyParcel = Parcel.obtain();
        try {
            this.binder.transact(transactId, parcel, replyParcel, 0);
            // readException rethrows an exception the remote side wrote into the reply, so a
            // service failure reaches the caller as an exception.
            replyParcel.readException();
        } finally {
            // Recycling in finally means the request parcel is spent after this call, whether it
            // succeeded or not.
            parcel.recycle();
            replyParcel.recycle();
        }
    }

    protected RemoteProxyBase(IBinder iBinder, String interfaceToken) {
        this.binder = iBinder;
        this.descriptor = interfaceToken;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
