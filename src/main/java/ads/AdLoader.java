/*
 * Holds one delegate per instance and exposes it and the string its a() returns, while the static
 * loadAd starts work by handing its arguments to a new dh0 and passing the callback to its b.
 */
package ads;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.ads.dh0;
import com.google.android.gms.internal.ads.mz;

public class AdLoader {

    private final mz delegate;

    public static void loadAd(
            @RecentlyNonNull Context context,
            @RecentlyNonNull com.google.android.gms.ads.a_2 request,
            AdOptions config,
            @RecentlyNonNull AdLoadCallback callback) {
        // A null config is forwarded as null instead of being dereferenced.
        new dh0(context, request, (config == null) ? null : config.getValue()).b(callback);
    }

    public AdLoader(mz delegate) {
        this.delegate = delegate;
    }

    @RecentlyNonNull
    public String getResponseId() {
        return delegate.a();
    }

    public final mz getDelegate() {
        return delegate;
    }
}
