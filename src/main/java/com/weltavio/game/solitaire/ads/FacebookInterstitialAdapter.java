/*
 * Shows and loads the single Facebook interstitial kept in the helper, recording in
 * placementResults whether its dismissal should schedule a follow-up show.
 */
package com.weltavio.game.solitaire.ads;

import com.facebook.ads.InterstitialAd;

class FacebookInterstitialAdapter implements AdShower {
    final FacebookAdHelper owner;

    FacebookInterstitialAdapter(FacebookAdHelper adHelper) {
        this.owner = adHelper;
    }

    @Override
    public boolean tryShow(int adSourceHint, int showCount, int... adIndices) {
        if (this.owner.interstitialAd == null) {
            return false;
        } else {
            if (this.owner.isInterstitialReady(this.owner.interstitialAd)) {
                int secondAd = -1;
                // A follow-up show is requested only when the flag is on and showCount is 2 or
                // more.
                if (this.owner.secondAdsEnabled && showCount > 1) {
                    secondAd = 0;
                }

                String placementId = this.owner.interstitialAd.getPlacementId();
                // An existing -2 mark is never overwritten. For example, the delayed follow-up
                // calls tryShow with showCount 1, which computes -1, yet the placement keeps -2,
                // so its dismissal logs done and resets the mark.
                if (!this.owner.placementResults.containsKey(placementId) || (Integer)this.owner.placementResults.get(placementId) != -2) {
                    this.owner.placementResults.put(placementId, secondAd);
                }

                this.owner.interstitialAd.show();
                return true;
            }

            return false;
        }
    }

    @Override
    public boolean scheduleShow(int adSourceHint, long delayMillis) {
        // Delayed showing is not offered by this adapter; it always reports false.
        return false;
    }

    @Override
    public void initialize() {
        if (this.owner.interstitialAd == null) {
            this.owner.interstitialAd = new InterstitialAd(this.owner.activity, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        }

        // A load is requested only when the ad is invalidated or not yet loaded.
        if (!this.owner.isInterstitialReady(this.owner.interstitialAd)) {
            this.owner.loadInterstitial(this.owner.interstitialAd, false, -1L);
        }

    }
}
