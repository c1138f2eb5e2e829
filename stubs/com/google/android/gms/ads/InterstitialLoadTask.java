/*
 * Part of the Google Mobile Ads stand-in: finishes an interstitial load on the main thread.
 */
package com.google.android.gms.ads;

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
