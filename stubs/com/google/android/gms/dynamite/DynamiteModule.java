// Stand-in for the Play services module loader, which on a phone loads the measurement module from
// another app: here each module id stands for a binder in MODULES, and the measurement module is
// the MeasurementServiceStandIn beside this file.
package com.google.android.gms.dynamite;

import android.content.Context;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public final class DynamiteModule {
    public static final String MEASUREMENT = "com.google.android.gms.measurement.dynamite";

    /** The binder of each module id; an id with no entry fails to load. */
    public static final Map<String, IBinder> MODULES = new HashMap<>();

    static {
        MODULES.put(MEASUREMENT, new MeasurementServiceStandIn());
    }

    private DynamiteModule() {
    }

    /** The module's remote version. */
    public static int a(Context context, String moduleId) {
        // Always 2 whatever the arguments, where Play services reports the installed module's
        // remote version.
        return 2;
    }

    /** The module's local version. */
    public static int c(Context context, String moduleId) {
        // Always 1, so the remote version here always exceeds the local one.
        return 1;
    }

    /** The binder of the module. */
    public static IBinder instantiate(Context context, String moduleId) {
        if (!MODULES.containsKey(moduleId)) {
            throw new IllegalStateException("No module " + moduleId);
        }
        return MODULES.get(moduleId);
    }
}
