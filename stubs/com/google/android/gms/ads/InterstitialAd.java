/*
 * Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads, legacy API), with
 * only the members this project calls. A load finishes on the main thread and calls onAdLoaded;
 * show() on a loaded ad calls onAdOpened and then onAdClosed, as if the user closed it at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;
    private final AdLoad load = new AdLoad();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        load.adListener = adListener;
    }

    /**
     * Loads without an ad unit ID, which the library rejects with an exception.
     */
    public void loadAd(AdRequest request) {
        load.start();
    }

    public boolean isLoading() {
        return load.loading;
    }

    public boolean isLoaded() {
        return load.loaded;
    }

    public void show() {
        if (!load.loaded) {
            Log.w("InterstitialAd", "show: the interstitial has not loaded");
            return;
        }
        load.loaded = false;
        AdListener adListener = load.adListener;
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
