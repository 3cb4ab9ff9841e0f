package measurement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStubBase extends Binder implements IInterface {
    @Override
    public boolean onTransact(int transactId, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range go to the system first; user codes must carry the interface token
        if (transactId > IBinder.LAST_CALL_TRANSACTION) {
            // System codes the base Binder does not handle fall through to dispatch.
            if (super.onTransact(transactId, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the token the caller wrote differs from this stub's
            // descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(transactId, data, reply, flags);
    }

    protected boolean dispatchTransaction(int transactId, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    protected RemoteStubBase(String descriptor) {
        // Lets queryLocalInterface in the same process return this object itself instead of a
        // proxy.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
