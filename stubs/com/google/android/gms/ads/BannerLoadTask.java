/*
 * Part of the Google Mobile Ads stand-in: finishes a banner load on the main thread.
 */
package com.google.android.gms.ads;

class BannerLoadTask implements Runnable {
    final AdView adView;

    BannerLoadTask(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        adView.finishLoad();
    }
}
