/*
 * Serves AdMob banners, interstitials and rewarded videos through the AdProvider contract. The
 * constructor reads per-format ad counts from remote config and decides whether one interstitial
 * group is forced. It also puts the static ad unit ID arrays into this helper's order, and then
 * init creates the three adapters. The adapters keep the ad objects in this helper's
 * package-visible fields and call back here to load them. placementResults is keyed by ad unit ID
 * and holds the follow-up marks set when interstitials are shown. The banner view is built once
 * and reused for every later load.
 */
package com.weltavio.game.solitaire.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.util.AdUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.HashMap;

public class GoogleAdHelper extends AdProvider {
    public static String[] primaryAdUnitIds = new String[]{"YOUR_ADMOB_PRIMARY_UNIT_ID_1", "YOUR_ADMOB_PRIMARY_UNIT_ID_2", "YOUR_ADMOB_PRIMARY_UNIT_ID_3", "YOUR_ADMOB_PRIMARY_UNIT_ID_4"};
    public static String[] bannerAdUnitIds = new String[]{"YOUR_ADMOB_BANNER_UNIT_ID_1", "YOUR_ADMOB_BANNER_UNIT_ID_2", "YOUR_ADMOB_BANNER_UNIT_ID_3", "YOUR_ADMOB_BANNER_UNIT_ID_4"};
    public static String[] interstitialAdUnitIdsA = new String[]{"YOUR_ADMOB_INTERSTITIAL_A_UNIT_ID_1", "YOUR_ADMOB_INTERSTITIAL_A_UNIT_ID_2", "YOUR_ADMOB_INTERSTITIAL_A_UNIT_ID_3", "YOUR_ADMOB_INTERSTITIAL_A_UNIT_ID_4"};
    public static String[] interstitialAdUnitIdsB = new String[]{"YOUR_ADMOB_INTERSTITIAL_B_UNIT_ID_1", "YOUR_ADMOB_INTERSTITIAL_B_UNIT_ID_2", "YOUR_ADMOB_INTERSTITIAL_B_UNIT_ID_3", "YOUR_ADMOB_INTERSTITIAL_B_UNIT_ID_4"};
    /**
     * Whether the static ID arrays hold their first two IDs swapped.
     */
    private static boolean idsSwapped;
    private AdHandle bannerControl;
    AdShower interstitialControl;
    private RewardedAdSource rewardedControl;
    String totalShowKey = "banner_show_total";
    String abcdOrderKey = "banner_show_admob_ABCD";
    String bacdOrderKey = "banner_show_admob_BACD";
    /**
     * Starts as the ABCD key and becomes the BACD key in the alternate order, matching the swapped
     * banner IDs.
     */
    String currentOrderKey;
    String[] bannerShowKeys;
    int pendingIndex;
    /**
     * The counter behind nextBannerAdUnitId; it is taken modulo the ID count, so it may grow past
     * 3.
     */
    int bannerRotation;
    Handler mainHandler;
    String[] rewardedAdUnitIds;
    RewardedVideoAd rewardedVideoAd;
    int rewardedAdCount;
    int bannerAdCount;
    int interstitialCountA;
    int interstitialCountB;
    InterstitialAd[] interstitialAdsA;
    InterstitialAd[] interstitialAdsB;
    /**
     * -1 lets tryShow use the requested group; 0 or 1 forces that group when only that group has a
     * positive count.
     */
    int forcedAdGroup;
    /**
     * Starts at -1, so the first loadRewarded moves it to 0.
     */
    int rewardedIndex;
    AdLogger tracker;
    HashMap<String, Integer> placementResults;
    AdView bannerView;
    GameActivity activity3;

    public GoogleAdHelper(GameActivity activity, RelativeLayout layout, boolean useAltOrder, String interRule, String videoRule) {
        super(activity, layout);
        currentOrderKey = abcdOrderKey;
        bannerShowKeys = new String[]{"banner_show_admob_A", "banner_show_admob_B", "banner_show_admob_C", "banner_show_admob_D"};
        pendingIndex = -1;
        rewardedAdCount = 4;
        bannerAdCount = 4;
        interstitialCountA = 4;
        interstitialCountB = 4;
        forcedAdGroup = -1;
        rewardedIndex = -1;
        bannerRotation = 0;
        this.tracker = new AdLogger(activity.analytics);
        this.tracker.setReverseMode(useAltOrder);
        this.tracker.setInterRule(interRule);
        this.activity3 = activity;
        this.mainHandler = new Handler(Looper.getMainLooper());

        try {
            String countList = Game.remoteConfig.getString("admob_num_ads_id_list");
            // Expects four comma-separated integers in the order rewarded, banner, group A, group
            // B; any other number of entries keeps the defaults of 4.
            String[] counts = countList.split(",");
            if (counts.length == 4) {
                // Each count is clamped to 0..4, so "2,9,0,-1" gives 2, 4, 0 and 0. A non-number
                // such as "1,x,2,3" throws into the catch after the rewarded count is already set
                // to 1, and the forced group then stays -1.
                this.rewardedAdCount = Math.max(0, Math.min(4, Integer.valueOf(counts[0]).intValue()));
                this.bannerAdCount = Math.max(0, Math.min(4, Integer.valueOf(counts[1]).intValue()));
                this.interstitialCountA = Math.max(0, Math.min(4, Integer.valueOf(counts[2]).intValue()));
                this.interstitialCountB = Math.max(0, Math.min(4, Integer.valueOf(counts[3]).intValue()));
            }

            // Forcing happens only when exactly one group has ads; with "4,4,0,3" only B has ads,
            // so every request uses group 1.
            if (this.interstitialCountA > 0 && this.interstitialCountB <= 0) {
                this.forcedAdGroup = 0;
            }

            if (this.interstitialCountA <= 0 && this.interstitialCountB > 0) {
                this.forcedAdGroup = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.pendingIndex = -1;

        this.placementResults = new HashMap();

        // The ID arrays are static, so every reader sees the swap, and they are swapped only when
        // their order differs from this helper's. bannerShowKeys is swapped as well so each key
        // stays paired with its ID.
        if (useAltOrder != idsSwapped) {
            swapFirstTwo(primaryAdUnitIds);
            swapFirstTwo(bannerAdUnitIds);
            swapFirstTwo(interstitialAdUnitIdsA);
            swapFirstTwo(interstitialAdUnitIdsB);
            idsSwapped = useAltOrder;
        }
        // Unlike the static ID arrays, the keys belong to this instance, so they are swapped on
        // every alternate-order construction.
        if (useAltOrder) {
            swapFirstTwo(bannerShowKeys);
            currentOrderKey = bacdOrderKey;
        }
        this.init();
    }

    /**
     * Advances first and then indexes modulo the array length, so a bannerRotation of 5 picks
     * index 1 of the 4 banner IDs.
     */
    private String nextBannerAdUnitId(boolean advance) {
        if (advance) {
            ++this.bannerRotation;
        }

        return bannerAdUnitIds[this.bannerRotation % bannerAdUnitIds.length];
    }

    void loadInterstitial(final InterstitialAd interstitialAd) {
        Log.d("GoogleAdHelper", "InterstitialAd initInterstitialAd " + interstitialAd.getAdUnitId() + " " + interstitialAd.isLoading() + " " + interstitialAd);
        // An ad that is already loading is skipped, so repeated initialize or show calls do not
        // stack requests; each real load gets a new listener bound to that ad.
        if (!interstitialAd.isLoading()) {
            Log.d("GoogleAdHelper", "InterstitialAd initInterstitialAd  0B " + interstitialAd);
            interstitialAd.setAdListener(new GoogleInterstitialListener(this, interstitialAd));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    private void swapFirstTwo(String[] idArray) {
        String firstId = idArray[0];
        idArray[0] = idArray[1];
        idArray[1] = firstId;
    }

    final String getRewardedAdUnitId() {
        return rewardedAdUnitIds[rewardedIndex % rewardedAdUnitIds.length];
    }

    final void loadBanner() {
        // A banner load that is still in progress is never restarted.
        if (this.bannerView != null && this.bannerView.isLoading()) {
            return;
        }
        if (AdManager.isIntervalElapsed()) {
            // The AdView and its unit ID are set only on first use; later loads reuse the same
            // view and unit.
            if (this.bannerView == null) {
                this.bannerView = new AdView(this.activity);
                this.bannerView.setAdSize(AdSize.BANNER);
                this.bannerView.setAdUnitId(this.nextBannerAdUnitId(false));
            }

            this.bannerView.setAdListener(new BannerAdListener(this));
            bannerView.setVisibility(View.INVISIBLE);
            AdRequest request = new AdRequest.Builder().build();
            this.bannerView.loadAd(request);
        }
    }

    /**
     * Advances rewardedIndex before each load and wraps it to 0 when it leaves the array, so with
     * three IDs the loads cycle through 0, 1, 2, 0.
     */
    final void loadRewarded() {
        this.rewardedVideoAd.setRewardedVideoAdListener(new RewardedAdListener(this));
        ++this.rewardedIndex;
        if (this.rewardedIndex < 0 || this.rewardedIndex >= rewardedAdUnitIds.length) {
            this.rewardedIndex = 0;
        }

        String adUnitId = getRewardedAdUnitId();
        Log.d("GoogleAdHelper", "RewardedVideoAd loadAd " + adUnitId);
        AdRequest request = new AdRequest.Builder().build();
        this.rewardedVideoAd.loadAd(adUnitId, request);
    }

    @Override
    public AdHandle createBanner() {
        return bannerControl;
    }

    @Override
    public RewardedAdSource createVideo() {
        return rewardedControl;
    }

    @Override
    public AdShower createInterstitial() {
        return interstitialControl;
    }

    /**
     * Runs at the end of the constructor, so from then on the create methods return these
     * adapters.
     */
    void init() {

        MobileAds.initialize(activity, AdUtils.getAdmobAppId());

        Log.d("GoogleAdHelper","RewardedVideoAd init");

        this.bannerControl = new GoogleBannerAdapter(this);
        this.interstitialControl = new GoogleInterstitialAdapter(this);
        this.rewardedControl = new RewardedAdAdapter(this);
    }

    public void showBanner() {
        // Only an attached banner that is not yet visible is shown; it slides up from one banner
        // height below over 200 ms.
        if (this.bannerView != null && this.bannerView.getParent() != null && bannerView.getVisibility() != View.VISIBLE) {
            bannerView.setVisibility(View.VISIBLE);
            TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 1.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
            anim.setDuration(200L);
            anim.setInterpolator(new DecelerateInterpolator());
            this.bannerView.startAnimation(anim);
        }
    }

    public void hideBanner() {
        // Hides the banner without detaching it, so isBannerShown still reports true afterwards.
        if (this.bannerView != null && this.bannerView.getParent() != null && bannerView.getVisibility() == View.VISIBLE) {
            bannerView.setVisibility(View.INVISIBLE);
            TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 1.0F);
            anim.setDuration(200L);
            anim.setInterpolator(new DecelerateInterpolator());
            this.bannerView.startAnimation(anim);
        }
    }

    public boolean isBannerShown() {
        return bannerView != null && bannerView.getParent() != null;
    }
}
