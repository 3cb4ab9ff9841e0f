// Stand-in for the ad service's load request; the ad service is not rebuilt here: every load is
// answered at once with a new ad.
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.AdLoadCallback;
import ads.AdLoader;

import com.google.android.gms.ads.a_2;

public class dh0 {
    public dh0(Context context, a_2 request, Object options) {
    }

    /** Loads an ad and hands it to the callback. */
    public void b(AdLoadCallback callback) {
        callback.onAdLoaded(new AdLoader(new mz()));
    }
}
