/*
 * Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads, legacy API), with only the
 * members this project calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static RewardedVideoAd rewardedVideoAd;

    private MobileAds() {
    }

    /**
     * Only writes a log line here; the real call initializes the SDK with this ID.
     */
    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "initialize " + applicationId);
    }

    /**
     * One rewarded video ad for the whole process, as in the real SDK.
     */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new StandInRewardedVideoAd();
        }
        return rewardedVideoAd;
    }
}
