/*
 * Part of the Google Mobile Ads stand-in: the listener and load state of one banner, interstitial
 * or rewarded video ad, and the load itself. start() marks the ad loading and posts it to the main
 * thread, where it marks the ad loaded and calls onAdLoaded, or onRewardedVideoAdLoaded for a
 * rewarded video.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class AdLoad implements Runnable {
    AdListener adListener;
    RewardedVideoAdListener rewardedListener;
    boolean loading;
    boolean loaded;

    void start() {
        loading = true;
        new Handler(Looper.getMainLooper()).post(this);
    }

    /**
     * Every load succeeds, so onAdFailedToLoad is never called; library loads can fail.
     */
    @Override
    public void run() {
        loading = false;
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        if (rewardedListener != null) {
            rewardedListener.onRewardedVideoAdLoaded();
        }
    }
}
