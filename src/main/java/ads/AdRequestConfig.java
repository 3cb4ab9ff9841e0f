/*
 * Immutable pairing of an AdLoader with a unit id string; both are set once in the constructor,
 * never checked, and only read afterwards.
 */
package ads;

import androidx.annotation.RecentlyNonNull;

@Deprecated
public class AdRequestConfig {

    private final AdLoader manager;

    private final String adUnitId;

    public AdRequestConfig(@RecentlyNonNull AdLoader manager, @RecentlyNonNull String adUnitId) {
        this.manager = manager;
        this.adUnitId = adUnitId;
    }

    @RecentlyNonNull
    public String getAdUnitId() {
        return adUnitId;
    }

    @RecentlyNonNull
    public AdLoader getManager() {
        return manager;
    }
}
