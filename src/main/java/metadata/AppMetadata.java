/*
 * Static only; the private constructor keeps the class from being instantiated.
 */
package metadata;

import android.content.Context;

/**
 * Metadata of the app that the client runs in.
 */
public final class AppMetadata {
    private AppMetadata() {
    }

    /** The app's package name. */
    public static String read(Context context) {
        return context.getPackageName();
    }
}
