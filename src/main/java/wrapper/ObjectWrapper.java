/*
 * wrap always makes a new wrapper, and the object stays readable through the public value field.
 */
package wrapper;

import android.os.Binder;
import android.os.IBinder;

/**
 * A binder that carries any object, null included, so that it travels as a strong binder.
 */
public final class ObjectWrapper extends Binder implements IObjectWrapper {
    public final Object value;

    private ObjectWrapper(Object value) {
        this.value = value;
    }

    public static IObjectWrapper wrap(Object value) {
        return new ObjectWrapper(value);
    }

    @Override
    public IBinder asBinder() {
        // Returning itself lets ParcelWriter.writeInterface put this very object in the parcel as
        // its binder.
        return this;
    }
}
