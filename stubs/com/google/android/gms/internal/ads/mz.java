// Stand-in for the ad service's loaded ad; the ad service is not rebuilt here.
package com.google.android.gms.internal.ads;

import java.util.UUID;

public class mz {
    private final String responseId = UUID.randomUUID().toString();

    /** The response id of this load. */
    public String a() {
        return responseId;
    }
}
