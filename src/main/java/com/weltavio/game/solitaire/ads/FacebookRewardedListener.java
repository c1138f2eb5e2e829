/*
 * Handles rewarded video callbacks for one ad: a completed video grants magic wands, a closed
 * video starts the next load, and a click is counted in the stats, the settings and the tracker.
 */
package com.weltavio.game.solitaire.ads;

import android.util.Log;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.cache.MagicWandHelper;
import com.weltavio.solitaire.card.games.free.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

class FacebookRewardedListener implements RewardedVideoAdListener {
    final FacebookAdHelper adHelper;
    final RewardedVideoAd rewardedAd;

    FacebookRewardedListener(FacebookAdHelper adHelper, RewardedVideoAd rewardedAd) {
        this.adHelper = adHelper;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("FacebookAdHelper", "RewardedVideoAd ad clicked!");
        adHelper.activity.rating.stats.incrementFbRewardedClicks();
        Game.settings.recordVideoClick();
        adHelper.tracker.logInterstitialClickAlt(adHelper.activity.getDayTag());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("FacebookAdHelper", "RewardedVideoAd ad is loaded and ready to be displayed!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("FacebookAdHelper", "RewardedVideoAd ad impression logged!");
    }

    @Override
    public void onRewardedVideoCompleted() {
        // The reward size comes from getVideoBonus and is credited under the view-ad text. Only
        // completion grants a reward; closing alone only triggers a reload.
        MagicWandHelper.addMagicWands(adHelper.activity.getVideoBonus(), adHelper.activity.getString(R.string.text_view_ad), true, adHelper.activity);
    }

    @Override
    public void onRewardedVideoClosed() {
        // Loading again sets a fresh listener bound to the same ad, so the next video can be ready
        // for the next show.
        adHelper.loadRewardedVideo(rewardedAd);
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
        Log.d("FacebookAdHelper", "RewardedVideoAd adError=" + adError.getErrorCode()+ " "+ adError.getErrorMessage());
        adError.getErrorCode();
    }
}
