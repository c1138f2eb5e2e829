/*
 * Part of the Google Mobile Ads stand-in: the rewarded video ad MobileAds hands out. A load
 * finishes on the main thread and calls onRewardedVideoAdLoaded; show() on a loaded ad calls
 * opened, started, completed, rewarded (with its reward) and closed, in that order.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class StandInRewardedVideoAd implements RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new RewardedLoadTask(this));
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show() {
        if (!loaded) {
            Log.w("RewardedVideoAd", "show: the rewarded video has not loaded");
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new StandInRewardItem("reward", 1));
            listener.onRewardedVideoAdClosed();
        }
    }

    @Override
    public void pause(Context context) {
    }

    @Override
    public void resume(Context context) {
    }

    @Override
    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }

    void finishLoad() {
        loaded = true;
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }
}
