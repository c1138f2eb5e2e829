/*
 * Keeps play and prompt counters in the private SharedPreferences file "today". Each increment
 * reads the current value and writes it plus one with apply, which updates the in-memory map at
 * once, so a following get already sees the new value. resetDailyStatsIfNewDay clears the today_
 * keys and times_game_after_last_rate when the stored day number differs from the current one.
 * total_rate_times, last_rate_day_int and current_data_day_int survive that reset. Callers run the
 * reset before recording, so counts land in the right day.
 */
package com.weltavio.game.solitaire.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltavio.game.solitaire.util.DateUtils;

public class DailyStats {
    /**
     * Bound once in the constructor; every method reads and writes this one file.
     */
    private SharedPreferences prefs;

    public DailyStats(Context context) {
        prefs = context.getSharedPreferences("today", Context.MODE_PRIVATE);
    }

    /**
     * Lifetime count of prompts shown; the daily reset never removes it.
     */
    public long getTotalRateTimes() {
        return prefs.getLong("total_rate_times", 0);
    }

    //每次记录真实游戏局数，在弹出评价窗之前统计判断是否应该弹出评价，如果应该弹出，则询问后将 记录距离上次评价游戏过的局数 清零
    //后续在 skipTimesPerDay 前不会弹出评价
    public void incrementGamesSinceRate() {
        SharedPreferences.Editor editor = prefs.edit();
        // Cleared both by resetGamesSinceRate and by a change of day.
        editor.putLong("times_game_after_last_rate", getGamesSinceRate() + 1);
        editor.apply();
    }

    public void resetGamesSinceRate() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("times_game_after_last_rate", 0);
        editor.apply();
    }

    public long getGamesSinceRate() {
        return prefs.getLong("times_game_after_last_rate", 0);
    }

    public long getLastRateDay() {
        return prefs.getLong("last_rate_day_int", 0);
    }

    /**
     * Returns 0 until the first reset stores a day, so the first resetDailyStatsIfNewDay call sees
     * a new day unless the current day number is 0.
     */
    public long getCurrentDataDay() {
        return prefs.getLong("current_data_day_int", 0);
    }

    public void setCurrentDataDay(long day) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("current_data_day_int", day);
        editor.apply();
    }

    public void resetDailyStatsIfNewDay() {
        long today = DateUtils.getDayNumber(System.currentTimeMillis());
        // Example: a fresh install has stored day 0, which differs from today's number, so the day
        // is saved and the daily keys below are removed in one apply.
        if (today != getCurrentDataDay()) {
            setCurrentDataDay(today);
            SharedPreferences.Editor editor = prefs.edit();
            // Removed keys read back as 0 through the getters' defaults.
            editor.remove("today_game_duration");
            editor.remove("today_game_times");
            editor.remove("today_rate_times");
            editor.remove("times_game_after_last_rate");
            editor.remove("today_game_times");
            editor.remove("today_won_times");
            editor.remove("today_setting_change_times");
            editor.remove("today_admob_banner_clicked_times");
            editor.remove("today_admob_rewarded_clicked_times");
            editor.remove("today_admob_interstitial_clicked_times");
            editor.remove("today_fb_banner_clicked_times");
            editor.remove("today_fb_rewarded_clicked_times");
            editor.remove("today_fb_interstitial_clicked_times");
            editor.remove("today_ads_skip_times");
            editor.apply();
        }
    }

    public void addGameDuration(long duration) {
        SharedPreferences.Editor editor = prefs.edit();
        // Adds to today's total. RatePrompt compares this total with minutes times 60000, so
        // callers pass milliseconds.
        editor.putLong("today_game_duration", getTodayGameDuration() + duration);
        editor.apply();
    }

    public long getTodayAdsSkipTimes() {
        return prefs.getLong("today_ads_skip_times", 0);
    }

    /**
     * The daily reset does not clear this, so RatePrompt can measure the days since the last
     * prompt.
     */
    public void setLastRateDay(long day) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("last_rate_day_int", day);
        editor.apply();
    }


    public void incrementAdsSkipTimes() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("today_ads_skip_times", getTodayAdsSkipTimes() + 1);
        editor.apply();
    }

    public long getAdmobBannerClicks() {
        return prefs.getLong("today_admob_banner_clicked_times", 0);
    }

    /**
     * The ad click counters here all follow the same read, add one, apply pattern under their own
     * today_ keys.
     */
    public void incrementAdmobBannerClicks() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("today_admob_banner_clicked_times", getAdmobBannerClicks() + 1);
        editor.apply();
    }

    public long getAdmobRewardedClicks() {
        return prefs.getLong("today_admob_rewarded_clicked_times", 0);
    }

    public void incrementAdmobRewardedClicks() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("today_admob_rewarded_clicked_times", getAdmobRewardedClicks() + 1);
        editor.apply();
    }

    public long getAdmobInterstitialClicks() {
        return prefs.getLong("today_admob_interstitial_clicked_times", 0);
    }

    public void incrementAdmobInterstitialClicks() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("today_admob_interstitial_clicked_times", getAdmobInterstitialClicks() + 1);
        editor.apply();
    }

    public long getFbBannerClicks() {
        return prefs.getLong("today_fb_banner_clicked_times", 0);
    }

    public void incrementFbBannerClicks() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("today_fb_banner_clicked_times", getFbBannerClicks() + 1);
        editor.apply();
    }

    public long getFbRewardedClicks() {
        return prefs.getLong("today_fb_rewarded_clicked_times", 0);
    }

    public void incrementFbRewardedClicks() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("today_fb_rewarded_clicked_times", getFbRewardedClicks() + 1);
        editor.apply();
    }

    public long getFbInterstitialClicks() {
        return prefs.getLong("today_fb_interstitial_clicked_times", 0);
    }

    public void incrementFbInterstitialClicks() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("today_fb_interstitial_clicked_times", getFbInterstitialClicks() + 1);
        editor.apply();
    }

    public long getTodayGameDuration() {
        return prefs.getLong("today_game_duration", 0);
    }

    public void incrementGameTimes() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("today_game_times", getGameTimes() + 1);
        editor.apply();
    }

    public long getGameTimes() {
        return prefs.getLong("today_game_times", 0);
    }

    public void incrementWonTimes() {
        SharedPreferences.Editor editor = prefs.edit();
        // Stored with putInt and read with getInt, unlike the long counters. Changing one side
        // alone would make the read of an existing value throw ClassCastException.
        editor.putInt("today_won_times", getWonTimes() + 1);
        editor.apply();
    }

    public int getWonTimes() {
        return prefs.getInt("today_won_times", 0);
    }


    public void incrementSettingChanges() {
        SharedPreferences.Editor editor = prefs.edit();
        // Also an int key, so the same type rule as the won count applies.
        editor.putInt("today_setting_change_times", getSettingChanges() + 1);
        editor.apply();
    }

    public int getSettingChanges() {
        return prefs.getInt("today_setting_change_times", 0);
    }


    public void incrementRateTimes() {
        SharedPreferences.Editor editor = prefs.edit();
        // Today's prompt count, checked against maxAskTimesPerDay; incrementTotalRateTimes keeps
        // the lifetime count.
        editor.putLong("today_rate_times", getRateTimes() + 1);
        editor.apply();
    }

    public long getRateTimes() {
        return prefs.getLong("today_rate_times", 0);
    }

    public void incrementTotalRateTimes() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("total_rate_times", getTotalRateTimes() + 1);
        editor.apply();
    }
}
