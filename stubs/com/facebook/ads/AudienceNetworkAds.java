/*
 * Stand-in for com.facebook.ads.AudienceNetworkAds (Facebook Audience Network), with only the
 * members this project calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Only logs; the library initializes the SDK.
     */
    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "initialize");
    }
}
