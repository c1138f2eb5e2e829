/*
 * Wires the Audience Network SDK into the AdProvider contract: init builds one adapter each for
 * banner, interstitial and rewarded video, and the create methods hand those adapters out. The
 * adapters create the SDK ad objects in their own initialize calls and store them in this helper's
 * package-visible fields. They then call back here to load ads, check readiness and show or hide
 * the banner. Listeners made on each load hold this helper and update its tracker, the activity
 * stats and placementResults. The banner joins the layout only after it loads, and it stays
 * invisible until showBanner.
 */
package com.weltavio.game.solitaire.ads;

import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.GameActivity;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;

import java.util.HashMap;

public class FacebookAdHelper extends AdProvider {
    AdView bannerView;
    InterstitialAd interstitialAd;
    RewardedVideoAd rewardedVideoAd;
    private AdHandle bannerControl;
    AdShower interstitialControl;
    private RewardedAdSource rewardedControl;
    AdLogger tracker;

    /**
     * Maps an interstitial placement ID to its follow-up state, stored as an Integer; a 0 here
     * means the next dismissal should schedule one more show.
     */
    HashMap placementResults;
    GameActivity activity2;
    /**
     * Read once from remote config; while it is false, tryShow never asks for a follow-up
     * interstitial.
     */
    boolean secondAdsEnabled;

    public FacebookAdHelper(GameActivity activity, RelativeLayout layout, boolean useAltOrder, String interRule, String videoRule) {
        super(activity, layout);
        this.tracker = new AdLogger(activity.analytics);
        this.tracker.setReverseMode(useAltOrder);
        this.tracker.setInterRule(interRule);
        this.secondAdsEnabled = Game.remoteConfig.getBoolean("fb_enable_second_ads");
        this.activity2 = activity;
        this.placementResults = new HashMap();
        this.init();
    }

    final void loadInterstitial(final InterstitialAd interstitialAd, boolean forceLoad, long timeout) {
        Log.d("FacebookAdHelper", "Interstitial ad initInterstitialAd." + interstitialAd.getPlacementId());
        interstitialAd.setAdListener(new FacebookInterstitialListener(this, interstitialAd));
        interstitialAd.loadAd();
    }

    /**
     * The listener is replaced before each load; the rewarded listener calls this again when a
     * video closes, so every closed video starts the next load.
     */
    final void loadRewardedVideo(final RewardedVideoAd rewardedVideoAd) {
        rewardedVideoAd.setAdListener(new FacebookRewardedListener(this, rewardedVideoAd));
        Log.d("FacebookAdHelper", "RewardedVideoAd loadAd  PlacementId=" + rewardedVideoAd.getPlacementId());
        rewardedVideoAd.loadAd();
    }

    final void loadBanner() {
        // Nothing is built or requested until AdManager reports its interval has elapsed; a later
        // initialize of the banner adapter can try again. Each call that passes builds a new
        // AdView, which replaces bannerView.
        if (AdManager.isIntervalElapsed()) {
            // Instantiate an AdView object.
            // NOTE: The placement ID from the Facebook Monetization Manager identifies your App.
            this.bannerView = new AdView(activity, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

            // Set an ad listener to catch callback events for the AdView
            this.bannerView.setAdListener(new FacebookBannerListener(this));

            // The banner stays invisible even after the load listener attaches it; only showBanner
            // reveals it.
            bannerView.setVisibility(View.INVISIBLE);
            // Initiate a request to load an ad.
            this.bannerView.loadAd();
        }
    }

    @Override
    AdHandle createBanner() {
        return bannerControl;
    }

    public boolean isInterstitialReady(InterstitialAd interstitialAd) {
        return interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
    }

    public boolean isRewardedReady(RewardedVideoAd rewardedVideoAd) {
        return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated();
    }

    @Override
    RewardedAdSource createVideo() {
        return rewardedControl;
    }

    @Override
    AdShower createInterstitial() {
        return interstitialControl;
    }

    void init() {
        // Facebook Audience Network SDK initialization
        AudienceNetworkAds.initialize(activity);

        // Report integration errors through callbacks
        AdSettings.setIntegrationErrorMode(
                AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);

        bannerControl = new FacebookBannerAdapter(this);

        interstitialControl = new FacebookInterstitialAdapter(this);

        rewardedControl = new FacebookRewardedAdapter(this);
    }

    public void showBanner() {
        // Acts only on an attached banner that is not yet visible, so repeated calls do not
        // restart the animation. The banner slides up from one banner height below its place over
        // 200 ms.
        if (this.bannerView != null && this.bannerView.getParent() != null && bannerView.getVisibility() != View.VISIBLE) {
            bannerView.setVisibility(View.VISIBLE);
            TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 1.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
            anim.setDuration(200L);
            anim.setInterpolator(new DecelerateInterpolator());
            this.bannerView.startAnimation(anim);
        }
    }

    public void hideBanner() {
        // Hides the banner without removing it from the layout, so isBannerShown still reports
        // true afterwards.
        if (this.bannerView != null && this.bannerView.getParent() != null && bannerView.getVisibility() == View.VISIBLE) {
            bannerView.setVisibility(View.INVISIBLE);
            TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 1.0F);
            anim.setDuration(200L);
            anim.setInterpolator(new DecelerateInterpolator());
            this.bannerView.startAnimation(anim);
        }
    }

    public boolean isBannerShown() {
        return this.bannerView != null && this.bannerView.getParent() != null;
    }
}
