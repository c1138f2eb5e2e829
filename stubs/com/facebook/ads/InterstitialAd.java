/*
 * Stand-in for com.facebook.ads.InterstitialAd (Facebook Audience Network), with only the members
 * this project calls. A load finishes on the main thread and calls onAdLoaded; show() on a loaded
 * ad calls onInterstitialDisplayed, onLoggingImpression and onInterstitialDismissed, as if the user
 * closed it at once.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * Callbacks run inside show(); the library opens its own activity and reports them later.
     */
    public boolean show() {
        if (!load.loaded) {
            return false;
        }
        load.loaded = false;
        InterstitialAdListener adListener = load.adListener;
        if (adListener != null) {
            adListener.onInterstitialDisplayed(this);
            adListener.onLoggingImpression(this);
            adListener.onInterstitialDismissed(this);
        }
        return true;
    }
}
