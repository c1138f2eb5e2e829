/*
 * Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads banner, legacy API), with only
 * the members this project calls. It is a plain view with nothing drawn; a load finishes on the
 * main thread and calls the listener's onAdLoaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private final AdLoad load = new AdLoad();

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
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
     * Ignores the request and skips the library's check that size and unit ID are set.
     */
    public void loadAd(AdRequest request) {
        load.start();
    }

    public boolean isLoading() {
        return load.loading;
    }
}
