/*
 * Stand-in for com.facebook.ads.RewardedVideoAd (Facebook Audience Network), with only the members
 * this project calls. A load finishes on the main thread and calls onAdLoaded; show() on a loaded
 * ad calls onLoggingImpression, onRewardedVideoCompleted (the reward) and onRewardedVideoClosed.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * All callbacks run before show() returns; the library plays the video first and reports
     * later.
     */
    public boolean show() {
        if (!load.loaded) {
            return false;
        }
        load.loaded = false;
        RewardedVideoAdListener adListener = load.adListener;
        if (adListener != null) {
            adListener.onLoggingImpression(this);
            adListener.onRewardedVideoCompleted();
            adListener.onRewardedVideoClosed();
        }
        return true;
    }

    public void destroy() {
        load.adListener = null;
        load.loaded = false;
    }
}
