/*
 * Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads, legacy API), with
 * only the members this project calls. A load finishes on the main thread and calls onAdLoaded;
 * show() on a loaded ad calls onAdOpened and then onAdClosed, as if the user closed it at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new InterstitialLoadTask(this));
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.w("InterstitialAd", "show: the interstitial has not loaded");
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }

    void finishLoad() {
        loading = false;
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
