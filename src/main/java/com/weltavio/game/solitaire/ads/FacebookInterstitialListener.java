/*
 * Reacts to Audience Network interstitial events and drives the one-shot follow-up cycle through
 * placementResults. After each dismissal it reloads the same ad. When the mark is 0, it switches
 * the mark to -2 and posts a delayed InterstitialRetryTask, which shows again with showCount 1, so
 * no further follow-up is requested. The next dismissal sees -2, resets the mark to -1 and logs
 * completion.
 */
package com.weltavio.game.solitaire.ads;

import android.util.Log;

import com.weltavio.game.solitaire.Game;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

class FacebookInterstitialListener implements InterstitialAdListener {
    final FacebookAdHelper adHelper;
    final InterstitialAd interstitialAd;

    FacebookInterstitialListener(FacebookAdHelper adHelper, InterstitialAd interstitialAd) {
        this.adHelper = adHelper;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("FacebookAdHelper", "Interstitial ad clicked!");
        adHelper.activity.rating.stats.incrementFbInterstitialClicks();
        Game.settings.recordInterstitialClick();
        adHelper.tracker.logClickedInterstitial(adHelper.activity.getDayTag());
        String placementId = interstitialAd.getPlacementId();
        int secondAd = -1;
        // A placement with no entry counts as -1. Only clicks made while the mark is -2, which
        // covers the follow-up show, are logged as second-show clicks.
        if (adHelper.placementResults.containsKey(placementId)) {
            secondAd = (Integer)adHelper.placementResults.get(placementId);
        }

        if (secondAd == -2) {
            adHelper.tracker.logInterstitialSecondShow("clicked");
        }

    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("FacebookAdHelper", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("FacebookAdHelper", "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("FacebookAdHelper", "Interstitial ad displayed.");

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("FacebookAdHelper", "Interstitial ad dismissed.");
        // The same ad object is reloaded right after dismissal, before the follow-up check, so a
        // loaded ad can be waiting when the delayed follow-up calls tryShow.
        interstitialAd.loadAd();
        String placementId = interstitialAd.getPlacementId();
        int secondAd = -1;
        if (adHelper.placementResults.containsKey(placementId)) {
            secondAd = (Integer)adHelper.placementResults.get(placementId);
        }

        // -1: no second ad wanted, -2: second ad was already scheduled
        if (secondAd == -1) {
            return;
        }

        if (secondAd == -2) {
            adHelper.placementResults.put(placementId, -1);
            adHelper.tracker.logInterstitialSecondShow("done");
            return;
        }

        // First dismissal with a follow-up wanted. The -2 mark is set before posting so the
        // follow-up tryShow keeps it. The delay is getRandomBonus milliseconds.
        this.adHelper.placementResults.put(placementId, -2);
        this.adHelper.tracker.logInterstitialSecondShow("scheduling");
        long ms = adHelper.activity2.getRandomBonus();
        adHelper.activity2.handler.postDelayed(new InterstitialRetryTask(this), ms);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("FacebookAdHelper", "Interstitial ad failed to load: " + adError.getErrorMessage());
        adError.getErrorCode();
    }
}
