/*
 * Decides whether to show a rating prompt from a JSON config and the counters in DailyStats. The
 * constructor loads the saved config and recordPlay adds each finished game. shouldAskRate applies
 * the limits, and recordRateShown updates the counters once a prompt is shown.
 */
package com.weltavio.game.solitaire.ui;

import android.text.TextUtils;

import com.weltavio.game.solitaire.AppContextHolder;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.util.DateUtils;
import com.weltavio.game.solitaire.util.RegionUtils;

import org.json.JSONObject;

public class RatePrompt {
    /**
     * Defaults, kept when the saved config is empty or a key is absent. Prompting stays off unless
     * the config sets enable to 1.
     */
    boolean enabled = false;
    String reviewCountryList = "IN;ID";
    int minUserAgeDays = 2;
    int minPlayMinutes = 10;
    int minPlayTimes = 4;
    int maxAskTimesPerDay = 3;
    int maxAskTimesTotal = 12;
    int skipDays = 2;
    int skipTimesPerDay = 2;

    String configJson = "";

    public DailyStats stats;

    public RatePrompt() {

        stats = new DailyStats(AppContextHolder.appContext);
        configJson = Game.settings.getRateConfig();
        if (!TextUtils.isEmpty(configJson)) {
            parseConfig();
        }
    }

    private void parseConfig() {
        try {
            JSONObject jo = new JSONObject(configJson);
            this.enabled = jo.optInt("enable") == 1;
            this.reviewCountryList = jo.optString("review_country_list", "IN;ID");
            this.minUserAgeDays = jo.optInt("review_min_user_age_days", 2);
            this.minPlayMinutes = jo.optInt("review_min_play_minutes", 10);
            this.minPlayTimes = jo.optInt("review_min_play_times", 4);
            this.maxAskTimesPerDay = jo.optInt("review_max_ask_times_per_day", 3);
            this.maxAskTimesTotal = jo.optInt("review_max_ask_times_total", 12);
            this.skipDays = jo.optInt("review_skip_days", 2);
            this.skipTimesPerDay = jo.optInt("review_skip_times_per_day", 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void recordPlay(long duration) {
        stats.resetDailyStatsIfNewDay();
        stats.incrementGamesSinceRate();
        stats.addGameDuration(duration);
        stats.incrementGameTimes();
    }

    public void setConfigJson(String newConfigJson) {
        // Reparses and persists only when the text changed.
        if (!this.configJson.equals(newConfigJson)) {
            this.configJson = newConfigJson;
            Game.settings.setRateConfig(this.configJson);
            parseConfig();
        }
    }

    public boolean isReviewCountry() {
        // Both sides are wrapped in semicolons so only whole codes match. The list "IN;ID" becomes
        // ";in;id;", which contains ";id;" but not ";i;".
        String loc = ";" + RegionUtils.getCountryCode(AppContextHolder.appContext).toLowerCase() + ";";
        String list = ";" + this.reviewCountryList.toLowerCase() + ";";
        return this.enabled && list.contains(loc);
    }

    public boolean shouldAskRate() {
        try {
            if (stats.getTotalRateTimes() >= maxAskTimesTotal) {
                return false;
            }
            // The default of 2 days is 172,800,000 ms. abs also blocks prompts when the clock is
            // set before the install time.
            if (Math.abs(System.currentTimeMillis() - Game.settings.getInstallTime()) < minUserAgeDays * 86400000L) { //产品安装后几天以内不询问
                return false;
            }

            // With the defaults, today needs more than 600,000 ms of play and at least 5 games.
            if (stats.getTodayGameDuration() > minPlayMinutes * 60 * 1000 && stats.getGameTimes() > minPlayTimes) { //新安装期间没有真正玩起来，不询问
                if (stats.getRateTimes() < this.maxAskTimesPerDay) { //每天弹出次数限制
                    long today = DateUtils.getDayNumber(System.currentTimeMillis());
                    // On the day of the last prompt the day gap is skipped, and only the daily cap
                    // and the game count apply.
                    if (today != stats.getLastRateDay()) {
                        long skip = DateUtils.daysBetween("" + today, "" + stats.getLastRateDay());
                        if (skip < this.skipDays) {
                            return false;
                        }
                    }

                    // The default of 2 means at least 3 games since the last prompt.
                    if (stats.getGamesSinceRate() > this.skipTimesPerDay) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {

        }

        // An exception in the checks also ends here, so errors never prompt.
        return false;
    }

    public void recordRateShown() {
        // Resets first so that a prompt on a new day counts toward that day's limit.
        stats.resetDailyStatsIfNewDay();
        stats.incrementRateTimes();
        stats.incrementTotalRateTimes();
        stats.setLastRateDay(DateUtils.getDayNumber(System.currentTimeMillis()));
        stats.resetGamesSinceRate();
    }
}
