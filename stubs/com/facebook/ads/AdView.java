/*
 * Stand-in for com.facebook.ads.AdView (Facebook Audience Network banner), with only the members
 * this project calls. It is a plain view with nothing drawn; a load finishes on the main thread and
 * calls the listener's onAdLoaded.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;
    private final AdLoad<AdListener> load = new AdLoad<>(this);

    /**
     * Ignores adSize and placementId, which the library uses to request the banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        load.adListener = adListener;
    }

    public void loadAd() {
        load.start();
    }
}
