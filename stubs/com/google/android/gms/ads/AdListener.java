/*
 * Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads, legacy API): the
 * banner and interstitial callbacks, each doing nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public AdListener() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
