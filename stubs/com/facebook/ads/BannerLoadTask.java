/*
 * Part of the Facebook Audience Network stand-in: finishes a banner load on the main thread.
 */
package com.facebook.ads;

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
