package wrapper;

import android.os.IInterface;

/**
 * An object carried across a binder call.
 */
public interface IObjectWrapper extends IInterface {
}
