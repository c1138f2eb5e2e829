/*
 * Stand-in for com.facebook.ads.RewardedVideoAd (Facebook Audience Network), with only the members
 * this project calls. A load finishes on the main thread and calls onAdLoaded; show() on a loaded
 * ad calls onLoggingImpression, onRewardedVideoCompleted (the reward) and onRewardedVideoClosed.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener adListener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(RewardedVideoAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new RewardedLoadTask(this));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onLoggingImpression(this);
            adListener.onRewardedVideoCompleted();
            adListener.onRewardedVideoClosed();
        }
        return true;
    }

    public void destroy() {
        adListener = null;
        loaded = false;
    }

    void finishLoad() {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
    }
}
