/*
 * Chooses and drives the ad units for one session from a remote JSON schema. The constructor
 * matches the device country to pick a rule string each for banner, interstitial and video, plus a
 * wait in days. It then creates up to two handles per format from two lazily built provider
 * helpers and initializes them. Show methods try the primary handle first, then the secondary in a
 * fixed interleaved order. The wait in days is static, shared with isIntervalElapsed and written
 * to settings, so the most recent instance's rule decides it.
 */
package com.weltavio.game.solitaire.ads;

import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.util.RegionUtils;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    private String bannerRule;
    private String interRule;
    private String videoRule;
    /**
     * Loaded from settings when the class first loads, so Game.settings must exist by then; each
     * constructor may overwrite it with the matched rule's time value.
     */
    private static long intervalDays = Game.settings.getIntervalDays();
    /**
     * Filled by the constructor from the delay string: {min, max} for "a-b" input and {value} for
     * a single number; left unchanged when the string is empty or cannot be parsed.
     */
    private static long[] delayRange;
    private AdHandle bannerAd;
    /**
     * The second handles exist only under the "FA" and "AF" rules, and always alongside a primary
     * handle of the same format.
     */
    private AdHandle secondBannerAd;
    private AdShower interstitialAd;
    private AdShower secondInterstitialAd;
    private RewardedAdSource videoAd;
    private RewardedAdSource secondVideoAd;
    /**
     * Each provider is built on first use and then reused by every format, so a schema that never
     * names the second provider never creates it.
     */
    AdProvider firstProvider;
    AdProvider secondProvider;
    /**
     * A random coin flip per instance, passed to both helpers when they are created.
     */
    private boolean useAltOrder;

    private AdProvider getFirstProvider(GameActivity activity, RelativeLayout layout) {
        if (firstProvider == null) {
            firstProvider = new GoogleAdHelper(activity, layout, useAltOrder, interRule, videoRule);
        }
        return firstProvider;
    }

    private AdProvider getSecondProvider(GameActivity activity, RelativeLayout layout) {
        if (secondProvider == null) {
            secondProvider = new FacebookAdHelper(activity, layout, useAltOrder, interRule, videoRule);
        }
        return secondProvider;
    }

    /**
     * Rules are resolved and defaulted before any provider is built, because the helpers receive
     * the inter and video rules at construction and so always get non-null values.
     */
    public AdManager(GameActivity activity, RelativeLayout layout, String adsVals, String bonusDelay) {
        int i;
        String zipCode = RegionUtils.getCountryCode(activity);
        Random r = new Random();
        useAltOrder = r.nextInt(2) == 1;
        try {
            JSONObject configJson = new JSONObject(adsVals);
            JSONArray rules = configJson.optJSONArray("rule");
            int len = rules.length();
            // An exact country match ends the search; "*" only sets a fallback.
            for (i = 0; i < len; i++) {
                JSONObject item = rules.optJSONObject(i);
                String itemCountryZipCode = item.optString("country");
                String adsServer = item.optString("ad");
                // A missing "time" reads as 0 days.
                long days = item.optLong("time");
                // Per-format keys default to the item's "ad" value, so {"ad":"AF","video":"A"}
                // gives AF for banner and inter and A for video.
                String bannerServer = item.optString("banner", adsServer);
                String interServer = item.optString("inter", adsServer);
                String videoServer = item.optString("video", adsServer);
                if (zipCode.equalsIgnoreCase(itemCountryZipCode)) {
                    bannerRule = bannerServer;
                    interRule = interServer;
                    videoRule = videoServer;
                    intervalDays = days;
                    break;
                }
                // A later "*" item overwrites an earlier one. With rules
                // [{"country":"*","ad":"A","time":1},{"country":"DE","ad":"AF","time":3}] and code
                // "de", the first item sets A and 1 as the fallback, then the DE item matches with
                // AF and 3 days and ends the loop.
                if ("*".equals(itemCountryZipCode)) {
                    bannerRule = bannerServer;
                    interRule = interServer;
                    videoRule = videoServer;
                    intervalDays = days;
                }
                Log.e("EEE", i + " " + itemCountryZipCode + " " + adsServer + " " + days + " CountryZipCode=" + zipCode + " ");
            }
            // Runs even when nothing matched, writing back the static value loaded from settings
            // or set by an earlier instance.
            Game.settings.setIntervalDays(intervalDays);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no country match, no "*" rule or no valid schema, each format falls back to "A".
        bannerRule = bannerRule == null ? "A" : bannerRule;
        interRule = interRule == null ? "A" : interRule;
        videoRule = videoRule == null ? "A" : videoRule;

        try {
            // Same format as the bonus range in RemoteConfigCompleteListener: "500-200" gives
            // {200, 500}. A value starting with "-" splits into an empty first part, fails to
            // parse, and leaves delayRange as it was.
            if (!TextUtils.isEmpty(bonusDelay)) {
                if (bonusDelay.contains("-")) {
                    String[] vs = bonusDelay.split("-");
                    long num1 = Long.parseLong(vs[0]);
                    long num2 = Long.parseLong(vs[1]);
                    delayRange = new long[]{Math.min(num1, num2), Math.max(num1, num2)};
                } else {
                    delayRange = new long[]{Long.parseLong(bonusDelay)};
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("EEE", "matched_ad_schema=" + bannerRule + "/" + interRule + "/" + videoRule + " " + intervalDays + " countryZipCode=" + zipCode);
        // Rule letters compare case-insensitively. "F" uses the second provider alone, "FA" makes
        // it primary with the first as backup, "AF" is the reverse, "0" creates no handle, and "A"
        // or any other text uses the first provider alone. The interstitial and video blocks below
        // follow the same table.
        if (bannerRule.equalsIgnoreCase("F")) {
            bannerAd = getSecondProvider(activity, layout).createBanner();
        } else if (!bannerRule.equalsIgnoreCase("A")) {
            if (bannerRule.equalsIgnoreCase("FA")) {
                bannerAd = getSecondProvider(activity, layout).createBanner();
                secondBannerAd = getFirstProvider(activity, layout).createBanner();
            } else if (bannerRule.equalsIgnoreCase("AF")) {
                bannerAd = getFirstProvider(activity, layout).createBanner();
                secondBannerAd = getSecondProvider(activity, layout).createBanner();
            } else if (bannerRule.equalsIgnoreCase("0")) {
                bannerAd = null;
            } else {
                bannerAd = getFirstProvider(activity, layout).createBanner();
            }
        } else {
            bannerAd = getFirstProvider(activity, layout).createBanner();
        }
        if (interRule.equalsIgnoreCase("F")) {
            interstitialAd = getSecondProvider(activity, layout).createInterstitial();
        } else if (!interRule.equalsIgnoreCase("A")) {
            if (interRule.equalsIgnoreCase("FA")) {
                interstitialAd = getSecondProvider(activity, layout).createInterstitial();
                secondInterstitialAd = getFirstProvider(activity, layout).createInterstitial();
            } else if (interRule.equalsIgnoreCase("AF")) {
                interstitialAd = getFirstProvider(activity, layout).createInterstitial();
                secondInterstitialAd = getSecondProvider(activity, layout).createInterstitial();
            } else if (interRule.equalsIgnoreCase("0")) {
                interstitialAd = null;
            } else {
                interstitialAd = getFirstProvider(activity, layout).createInterstitial();
            }
        } else {
            interstitialAd = getFirstProvider(activity, layout).createInterstitial();
        }
        if (videoRule.equalsIgnoreCase("F")) {
            videoAd = getSecondProvider(activity, layout).createVideo();
        } else if (!videoRule.equalsIgnoreCase("A")) {
            if (videoRule.equalsIgnoreCase("FA")) {
                videoAd = getSecondProvider(activity, layout).createVideo();
                secondVideoAd = getFirstProvider(activity, layout).createVideo();
            } else if (videoRule.equalsIgnoreCase("AF")) {
                videoAd = getFirstProvider(activity, layout).createVideo();
                secondVideoAd = getSecondProvider(activity, layout).createVideo();
            } else if (videoRule.equalsIgnoreCase("0")) {
                videoAd = null;
            } else {
                videoAd = getFirstProvider(activity, layout).createVideo();
            }
        } else {
            videoAd = getFirstProvider(activity, layout).createVideo();
        }
        // Initializes primaries before secondaries; formats under rule "0" have null handles and
        // are skipped.
        initializeAds();
    }

    /**
     * Static and reading the shared intervalDays, so its result reflects the most recently
     * constructed instance, or the settings value before any exists.
     */
    public static boolean isIntervalElapsed() {
        // Uses long arithmetic. For example, 2 days = 2 * 86,400,000 = 172,800,000 ms. 0 days
        // passes whenever the clock has not gone back past the install time.
        return System.currentTimeMillis() - Game.settings.getInstallTime() >= intervalDays * 1000 * 24 * 3600;
    }

    /**
     * Only bannerAd is shown and hidden here; a secondary banner from "FA" or "AF" is initialized
     * but not shown by these methods.
     */
    public void showBanner() {
        if (bannerAd != null) {
            bannerAd.show();
        }
    }

    /**
     * With two handles, the attempts alternate primary then secondary over the value groups (0,
     * 1), (2) and (3), stopping at the first true. Under "AF", for example, the first provider's
     * handle gets (0, 1) first. With one handle it tries once with no extra values, then falls
     * back to scheduleShow(placement, 2000L). Rule "0" returns false.
     */
    public boolean showInterstitial(int placement, int showCount) {
        if (interstitialAd != null && secondInterstitialAd != null) {
            if (interstitialAd.tryShow(placement, showCount, 0, 1)) {
                return true;
            } else if (secondInterstitialAd.tryShow(placement, showCount, 0, 1)) {
                return true;
            } else if (interstitialAd.tryShow(placement, showCount, 2)) {
                return true;
            } else if (secondInterstitialAd.tryShow(placement, showCount, 2)) {
                return true;
            } else if (interstitialAd.tryShow(placement, showCount, 3)) {
                return true;
            } else if (secondInterstitialAd.tryShow(placement, showCount, 3)) {
                return true;
            }
        } else if (interstitialAd != null) {
            if (interstitialAd.tryShow(placement, showCount, new int[0])) {
                return true;
            } else if (interstitialAd.scheduleShow(placement, 2000L)) {
                return true;
            }
        }
        return false;
    }

    public void hideBanner() {
        if (bannerAd != null) {
            bannerAd.hide();
        }
    }

    /**
     * Pause, resume and destroy reach both video sources when present; banners and interstitials
     * are not affected by these three methods.
     */
    public void pauseVideo() {
        if (videoAd != null) {
            videoAd.pause();
        }
        if (secondVideoAd != null) {
            secondVideoAd.pause();
        }
    }

    public void resumeVideo() {
        if (videoAd != null) {
            videoAd.resume();
        }
        if (secondVideoAd != null) {
            secondVideoAd.resume();
        }
    }

    public void destroyVideo() {
        if (videoAd != null) {
            videoAd.destroy();
        }
        if (secondVideoAd != null) {
            secondVideoAd.destroy();
        }
    }

    /**
     * Uses the same interleaving as showInterstitial, but in the single-source case the show
     * result is returned directly, with no scheduled retry.
     */
    public boolean showVideo() {
        if (videoAd != null && secondVideoAd != null) {
            if (videoAd.show(0, 1)) {
                return true;
            } else if (secondVideoAd.show(0, 1)) {
                return true;
            } else if (videoAd.show(2)) {
                return true;
            } else if (secondVideoAd.show(2)) {
                return true;
            } else if (videoAd.show(3)) {
                return true;
            } else if (secondVideoAd.show(3)) {
                return true;
            }
        } else if (videoAd != null) {
            return videoAd.show(new int[0]);
        }
        return false;
    }

    /**
     * Checks the primary first; returns true if either source is ready, and false when the video
     * rule is "0".
     */
    public boolean isAnyVideoLoaded() {
        if (videoAd != null && videoAd.isReady()) {
            return true;
        } else {
            return secondVideoAd != null && secondVideoAd.isReady();
        }
    }

    /**
     * Reports the primary banner's isAdReady, so it is false under rule "0" and does not consider
     * a secondary banner.
     */
    public boolean isBannerShowing() {
        return bannerAd != null && bannerAd.isAdReady();
    }

    public void initializeAds() {
        if (bannerAd != null) {
            bannerAd.initialize();
        }
        if (interstitialAd != null) {
            interstitialAd.initialize();
        }
        if (videoAd != null) {
            videoAd.initialize();
        }
        if (secondBannerAd != null) {
            secondBannerAd.initialize();
        }
        if (secondInterstitialAd != null) {
            secondInterstitialAd.initialize();
        }
        if (secondVideoAd != null) {
            secondVideoAd.initialize();
        }
    }
}
