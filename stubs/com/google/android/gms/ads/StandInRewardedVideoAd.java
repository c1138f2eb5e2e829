/*
 * Part of the Google Mobile Ads stand-in: the rewarded video ad MobileAds hands out. A load
 * finishes on the main thread and calls onRewardedVideoAdLoaded; show() on a loaded ad calls
 * opened, started, completed, rewarded (with its reward) and closed, in that order.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class StandInRewardedVideoAd implements RewardedVideoAd {
    private final AdLoad load = new AdLoad();

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        load.rewardedListener = listener;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        // The ad unit ID and request are ignored here, while the real SDK uses them to request an
        // ad.
        load.start();
    }

    @Override
    public boolean isLoaded() {
        return load.loaded;
    }

    @Override
    public void show() {
        if (!load.loaded) {
            Log.w("RewardedVideoAd", "show: the rewarded video has not loaded");
            return;
        }
        load.loaded = false;
        RewardedVideoAdListener listener = load.rewardedListener;
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new StandInRewardItem("reward", 1));
            listener.onRewardedVideoAdClosed();
        }
    }

    /**
     * Pause and resume do nothing in this stub; the real SDK pauses and resumes the ad.
     */
    @Override
    public void pause(Context context) {
    }

    @Override
    public void resume(Context context) {
    }

    @Override
    public void destroy(Context context) {
        load.rewardedListener = null;
        load.loaded = false;
    }
}
