/*
 * Binder callback interface with one method through which a reply Bundle is delivered.
 */
package measurement;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleCallback extends IInterface {
    void onBundleReceived(Bundle bundle);
}
