/*
 * Part of the Facebook Audience Network stand-in: finishes an interstitial load on the main thread.
 */
package com.facebook.ads;

class InterstitialLoadTask implements Runnable {
    final InterstitialAd interstitialAd;

    InterstitialLoadTask(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void run() {
        interstitialAd.finishLoad();
    }
}
