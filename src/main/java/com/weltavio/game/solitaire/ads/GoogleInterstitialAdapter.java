/*
 * Manages the two AdMob interstitial groups, A and B, kept in the helper. initialize creates each
 * group's ads once, sized by the remote-config counts, and loads any that are not loaded. tryShow
 * picks a group and walks its ads in a lightly shuffled order. It shows the first loaded ad and
 * requests loads for idle unloaded ones it passes. Each show writes a follow-up mark for the ad's
 * unit ID into placementResults.
 */
package com.weltavio.game.solitaire.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

class GoogleInterstitialAdapter implements AdShower {
    final GoogleAdHelper owner;

    GoogleInterstitialAdapter(GoogleAdHelper adHelper) {
        this.owner = adHelper;
    }

    private int resolveAdGroup(int requested) {
        // A forced group set by the constructor overrides the caller's hint.
        return this.owner.forcedAdGroup != -1 ? this.owner.forcedAdGroup : requested;
    }

    private InterstitialAd[] createAds(String[] adUnitIds, int requestedCount) {
        // A non-positive count yields null, which tryShow treats as nothing to show. Each created
        // unit starts at -1 in placementResults.
        if (requestedCount <= 0) {
            return null;
        }
        int count = Math.min(adUnitIds.length, requestedCount);
        InterstitialAd[] ads = new InterstitialAd[count];
        for (int i = 0; i < count; i++) {
            ads[i] = new InterstitialAd(this.owner.activity);
            ads[i].setAdUnitId(adUnitIds[i]);
            this.owner.placementResults.put(adUnitIds[i], -1);
        }
        return ads;
    }

    @Override
    public boolean tryShow(int adSourceHint, int showCount, int... adIndices) {
        int adGroup = this.resolveAdGroup(adSourceHint);
        // Hint 0 selects group A; any other value selects group B.
        InterstitialAd[] interstitialAds = adGroup == 0 ? this.owner.interstitialAdsA : this.owner.interstitialAdsB;
        if (interstitialAds == null) {
            return false;
        }
        int[] rotationOrder = new int[interstitialAds.length];
        for (int j = 0; j < interstitialAds.length; j++) rotationOrder[j] = j;
        // Randomly swap the first two ads so both get shown
        boolean shuffle = new Random().nextInt(2) == 1;
        if (shuffle && rotationOrder.length > 1) {
            int p = rotationOrder[0];
            rotationOrder[0] = rotationOrder[1];
            rotationOrder[1] = p;
        }
        int trackGroup = -1;
        // A unit is marked for a follow-up only when showCount is 2 or more. The mark is the
        // group number, and any group other than 0 or 1 is recorded as 0.
        if (showCount > 1) {
            trackGroup = (adGroup == 0 || adGroup == 1) ? adGroup : 0;
        }
        // Explicit indices are positions in the shuffled order, not array slots, and they are
        // tried in the order given. Indices at or past the array size are skipped, and they must
        // not be negative.
        if (adIndices.length >= 1) {
            for (int index : adIndices) {
                if (index < interstitialAds.length) {
                    int k = rotationOrder[index];
                    // An ad that is still loading is skipped untouched. An idle unloaded ad gets a
                    // new request and the loop moves on, so one call can start several loads and
                    // still show a later ad.
                    if (!interstitialAds[k].isLoading()) {
                        if (interstitialAds[k].isLoaded()) {
                            String s = interstitialAds[k].getAdUnitId();
                            // A -2 mark already set for this unit is kept rather than replaced by
                            // the new group mark.
                            if (!this.owner.placementResults.containsKey(s) || (Integer) this.owner.placementResults.get(s) != -2)
                                this.owner.placementResults.put(s, trackGroup);
                            interstitialAds[k].show();
                            // The logged index is the array slot k, not the position in the
                            // shuffle.
                            this.owner.tracker.logInterstitial(adGroup, true, k);
                            return true;
                        } else {
                            interstitialAds[k].loadAd(new AdRequest.Builder().build());
                        }
                    }
                }
            }
            return false;
        } else {
            for (int index : rotationOrder) {
                InterstitialAd ad = interstitialAds[index];
                if (!ad.isLoading()) {
                    if (ad.isLoaded()) {
                        String s = ad.getAdUnitId();
                        if (!this.owner.placementResults.containsKey(s) || (Integer) this.owner.placementResults.get(s) != -2)
                            this.owner.placementResults.put(s, trackGroup);
                        ad.show();
                        this.owner.tracker.logInterstitial(adGroup, true, index);
                        return true;
                    } else {
                        ad.loadAd(new AdRequest.Builder().build());
                    }
                }
            }
            return false;
        }
    }

    @Override
    public boolean scheduleShow(int adSourceHint, long delayMillis) {
        return false;
    }

    @Override
    public void initialize() {
        // Each group is built only once and only when its count is positive, so a group with a
        // count of 0 stays null.
        if (this.owner.interstitialAdsA == null && this.owner.interstitialCountA > 0) {
            this.owner.interstitialAdsA = this.createAds(GoogleAdHelper.interstitialAdUnitIdsA, this.owner.interstitialCountA);
        }

        if (this.owner.interstitialAdsB == null && this.owner.interstitialCountB > 0) {
            this.owner.interstitialAdsB = this.createAds(GoogleAdHelper.interstitialAdUnitIdsB, this.owner.interstitialCountB);
        }

        int index;
        if (this.owner.interstitialAdsA != null) {

            // loadInterstitial itself skips ads that are already loading, so only idle unloaded
            // ads get a request.
            for (index = 0; index < this.owner.interstitialAdsA.length; ++index) {
                if (!this.owner.interstitialAdsA[index].isLoaded()) {
                    this.owner.loadInterstitial(this.owner.interstitialAdsA[index]);
                }
            }
        }

        if (this.owner.interstitialAdsB != null) {

            for (index = 0; index < this.owner.interstitialAdsB.length; ++index) {
                if (!this.owner.interstitialAdsB[index].isLoaded()) {
                    this.owner.loadInterstitial(this.owner.interstitialAdsB[index]);
                }
            }
        }

    }
}
