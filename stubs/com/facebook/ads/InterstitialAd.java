/*
 * Stand-in for com.facebook.ads.InterstitialAd (Facebook Audience Network), with only the members
 * this project calls. A load finishes on the main thread and calls onAdLoaded; show() on a loaded
 * ad calls onInterstitialDisplayed, onLoggingImpression and onInterstitialDismissed, as if the user
 * closed it at once.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new InterstitialLoadTask(this));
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
            adListener.onInterstitialDisplayed(this);
            adListener.onLoggingImpression(this);
            adListener.onInterstitialDismissed(this);
        }
        return true;
    }

    void finishLoad() {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
    }
}
