/*
 * Reacts to the callbacks of one interstitial ad and drives a small per-unit state machine kept in
 * the owner's placementResults map. A click adds to the stats, the settings and the tracker, and
 * also logs a repeat-show click when the unit is waiting for its repeat. Every close reloads the
 * same ad. For a tracked unit, the close also marks the unit -2, stores its stage in the owner's
 * pendingIndex, and posts an InterstitialReloadTask on the owner's mainHandler after a delay taken
 * from activity3. The close that follows that repeat sets the unit back to -1, and the other
 * callbacks only log.
 */
package com.weltavio.game.solitaire.ads;

import android.util.Log;

import com.weltavio.game.solitaire.Game;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitial {@link AdListener}. The handle is passed into the constructor so the
 * listener can log status, record placement results and reload the same instance.
 */
class GoogleInterstitialListener extends AdListener
{
    final GoogleAdHelper owner;
    private final InterstitialAd interstitial;

    GoogleInterstitialListener(final GoogleAdHelper owner, final InterstitialAd interstitial)
    {
        this.owner = owner;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdClicked()
    {
        Log.d("GoogleAdHelper","InterstitialAd onAdClicked");
        // These three records are kept for every click, whether the unit is tracked or not.
        owner.activity.rating.stats.incrementAdmobInterstitialClicks();
        Game.settings.recordInterstitialClick();
        owner.tracker.logClickedInterstitial(owner.activity.getDayTag());
        // If the tracker for ad status is ON, let us mark the status
        String adUnitIdLocal = interstitial.getAdUnitId();
        // placementResults maps a unit ID to its tracking state. Missing or -1 means not tracking,
        // 0 or 1 is a stage index, and -2 means a repeat show is scheduled.
        int initialIndex = owner.placementResults.containsKey(adUnitIdLocal) ? owner.placementResults.get(adUnitIdLocal) : -1;
        // Clicks are logged only while waiting for the scheduled repeat.
        if ( initialIndex == -2){
                owner.tracker.logInterstitialSecondShow("clicked");
        }
    }

    @Override
    public void onAdClosed()
    {
        Log.d("GoogleAdHelper","InterstitialAd onAdClosed");
        // Reload
        interstitial.loadAd(new AdRequest.Builder().build());
        // let us get the pending index
        String adUnitIdLocal = interstitial.getAdUnitId();
        // let us set a default value
        owner.pendingIndex = -1;
        if(owner.placementResults.containsKey(adUnitIdLocal)) owner.pendingIndex = owner.placementResults.get(adUnitIdLocal);
        if(owner.pendingIndex == -1) return; // means that is not in tracking mode
        //mark done and return if we are at the the end of the tracking-- e.g. pendingIndex == -2
        if(owner.pendingIndex ==-2) {
            // The close of the scheduled repeat ends tracking. The unit goes back to -1, so its
            // next close does nothing.
            owner.placementResults.put(adUnitIdLocal, -1); // mark  wait mode
            owner.tracker.logInterstitialSecondShow("done");
            return;
        }
        //mark waiting
        owner.placementResults.put(adUnitIdLocal, -2);
        owner.tracker.logInterstitialSecondShow("scheduling");
        // -- Check for legitimate stage index -- //
        if(owner.pendingIndex != 0 && owner. pendingIndex != 1) { owner.pendingIndex = 0;}
        // Schedule to show again
        long waiting_time;
        // Index 0 uses the short delay, index 1 the long delay
        if(owner.pendingIndex == 0){ waiting_time = owner.activity3.getRandomBonus();}
        else{waiting_time = owner.activity3.getRandomPenalty();}
        // pendingIndex lives on the owner and is read again when the task runs.
        owner.mainHandler.postDelayed( new InterstitialReloadTask(this), waiting_time);
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        Log.d("GoogleAdHelper","InterstitialAd onAdFailedToLoad errorCode=" + errorCode + " AdUnitId=" + interstitial.getAdUnitId());
    }

    @Override
    public void onAdLeftApplication()
    {
    }

    @Override
    public void onAdLoaded()
    {
        Log.d("GoogleAdHelper","InterstitialAd onAdLoaded");
    }

    @Override
    public void onAdOpened()
    {
        Log.d("GoogleAdHelper","InterstitialAd onAdOpened");
    }
}
