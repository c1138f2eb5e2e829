/*
 * Part of the Facebook Audience Network stand-in: what the interstitial and the rewarded video ad
 * share, their placement ID and their load.
 */
package com.facebook.ads;

abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final String placementId;
    final AdLoad<L> load = new AdLoad<>(this);

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(L adListener) {
        load.adListener = adListener;
    }

    public void loadAd() {
        load.start();
    }

    public boolean isAdLoaded() {
        return load.loaded;
    }

    /**
     * Always false; the library returns true once a loaded ad expires.
     */
    public boolean isAdInvalidated() {
        return false;
    }
}
