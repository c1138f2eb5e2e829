/*
 * Part of the Facebook Audience Network stand-in: the listener and loaded state of one ad, and the
 * load itself. start() posts it to the main thread, where it marks the ad loaded and calls the
 * listener's onAdLoaded.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class AdLoad<L extends AdListener> implements Runnable {
    final Ad ad;
    L adListener;
    boolean loaded;

    AdLoad(Ad ad) {
        this.ad = ad;
    }

    void start() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    /**
     * Always succeeds, so onError never fires; library loads can fail.
     */
    @Override
    public void run() {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded(ad);
        }
    }
}
