/*
 * Handles rewarded-video events for a GoogleAdHelper owner. Earning the reward adds the activity's
 * video bonus of magic wands, counts the watch in the rating stats and settings, and logs it
 * through the tracker. Closing the video starts loading the next ad from the owner's current
 * rewarded unit ID. The other events only write a debug log line.
 */
package com.weltavio.game.solitaire.ads;

import android.util.Log;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.cache.MagicWandHelper;
import com.weltavio.solitaire.card.games.free.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Rewarded-video {@link RewardedVideoAdListener}. Holds the owner so it reads the live
 * fields (rewardedVideoAd, activity, tracker).
 */
class RewardedAdListener implements RewardedVideoAdListener
{
    private final GoogleAdHelper owner;

    RewardedAdListener(final GoogleAdHelper owner)
    {
        this.owner = owner;
    }

    @Override
    public void onRewarded(RewardItem reward)
    {
        Log.d("GoogleAdHelper","RewardedVideoAd onRewarded");
        // The wand count comes from getVideoBonus(), and the text_view_ad string and the flag true
        // are passed along with it.
        MagicWandHelper.addMagicWands(owner.activity.getVideoBonus(), owner.activity.getString(R.string.text_view_ad), true, owner.activity);
        owner.activity.rating.stats.incrementAdmobRewardedClicks();
        Game.settings.recordRewardedWatched();
        owner.tracker.logInterstitialClickAlt(owner.activity.getDayTag());
    }

    @Override
    public void onRewardedVideoAdClosed()
    {
        Log.d("GoogleAdHelper","RewardedVideoAd onRewardedVideoAdClosed");
        // RewardedAdAdapter.show only shows an ad that reports loaded, so without this load a
        // later show would find no ad ready unless something else loads one.
        owner.rewardedVideoAd.loadAd(owner.getRewardedAdUnitId(), new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode)
    {
        // A failed load is only logged; no retry is made here.
        Log.d("GoogleAdHelper","RewardedVideoAd onRewardedVideoAdFailedToLoad errorCode=" + errorCode);
    }

    @Override
    public void onRewardedVideoAdLeftApplication()
    {
        Log.d("GoogleAdHelper","RewardedVideoAd onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdLoaded()
    {
        Log.d("GoogleAdHelper","RewardedVideoAd onRewardedVideoAdLoaded");
    }

    @Override
    public void onRewardedVideoAdOpened()
    {
        Log.d("GoogleAdHelper","RewardedVideoAd onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoCompleted()
    {
        Log.d("GoogleAdHelper","RewardedVideoAd onRewardedVideoCompleted");
    }

    @Override
    public void onRewardedVideoStarted()
    {
        Log.d("GoogleAdHelper","RewardedVideoAd onRewardedVideoStarted");
    }
}
