/*
 * Wraps one private SharedPreferences file with a typed getter and setter for each value. Each
 * getter reads the file directly, with a default for a missing key, and each setter applies its
 * own edit. The values cover options, the saved game and undo history, statistics per draw mode,
 * theme, daily bonus and rating data, and ad counters. The only in-memory state is statsPrefix. It
 * is set from the stored draw count at construction and changed by setDrawCount or setDrawOneMode.
 * Every statistics key is that prefix plus a fixed name, so switching the prefix changes which
 * stored values the statistics calls see.
 */
package com.weltavio.game.solitaire;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The one settings store: every setting, statistic and saved-game value, in the "settings"
 * preferences file. Statistics are kept per draw mode; setDrawOneMode picks which mode they are
 * read and written under.
 */
public class PrefsStore {
    /**
     * LocaleUtils reads the language from this file before Game.init has created the store.
     */
    public static final String FILE = "settings";
    /**
     * Public, like FILE, so the language can be read from the preferences file by this key.
     */
    public static final String KEY_LANGUAGE = "language";

    private static final String[] difficultyNames = new String[]{"easy", "medium", "advanced"};

    private SharedPreferences prefs;

    /**
     * Prefix of the statistics keys: "d1_" for draw one, "d3_" for draw three.
     */
    private String statsPrefix;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        // Any stored draw count other than "1", such as "3", selects the d3_ statistics; with
        // nothing stored the default "1" selects d1_.
        statsPrefix = "1".equals(getDrawMode()) ? "d1_" : "d3_";
    }

    /**
     * Each put starts and applies its own edit. apply updates the in-memory values at once and
     * writes to disk in the background, so a following get sees the new value.
     */
    private void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    private void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Lists are stored as comma-separated numbers; a bad entry throws NumberFormatException.
     */
    private ArrayList<Integer> getList(String key) {
        ArrayList<Integer> list = new ArrayList<>();
        String value = prefs.getString(key, "");
        // The string "3,17,5" becomes [3, 17, 5]; a missing key or empty string gives an empty
        // list without parsing anything.
        if (!TextUtils.isEmpty(value)) {
            for (String item : value.split(",")) {
                list.add(Integer.parseInt(item));
            }
        }
        return list;
    }

    /**
     * The inverse of getList: [3, 17, 5] is stored as "3,17,5", and an empty list as "", which
     * getList reads back as empty.
     */
    private void putList(String key, List<Integer> list) {
        putString(key, TextUtils.join(",", list));
    }

    /**
     * Missing keys come back as the empty string.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Nothing to reload: every getter reads the preferences file itself.
     */
    public void load() {
    }

    // Draw mode, Vegas, level

    public String getDrawMode() {
        // Kept as a string, "1" by default; the constructor and setDrawCount both compare it with
        // "1" to pick the statistics prefix.
        return prefs.getString("draw_count", "1");
    }

    /**
     * Keeps statsPrefix in step with the stored draw count, using the same rule as the
     * constructor.
     */
    public void setDrawCount(String drawCount) {
        putString("draw_count", drawCount);
        statsPrefix = "1".equals(drawCount) ? "d1_" : "d3_";
    }

    /**
     * Switches only the draw mode the statistics are read and written under, not the draw mode.
     */
    public void setDrawOneMode(Context context, boolean drawOne) {
        statsPrefix = drawOne ? "d1_" : "d3_";
    }

    public boolean isVegasMode() {
        return prefs.getBoolean("vegas", false);
    }

    public void setVegasMode(boolean vegas) {
        putBoolean("vegas", vegas);
    }

    /**
     * 1 to 3: green (easy), blue (medium), black (advanced).
     */
    public int getLevel() {
        // 1 when no level has been stored.
        return prefs.getInt("level", 1);
    }

    public void setLevel(int level) {
        putInt("level", level);
    }

    /**
     * Indexes by level - 1, so level 2 gives "medium"; the stored level must be 1 to 3.
     */
    public String getDifficultyName() {
        return difficultyNames[getLevel() - 1];
    }

    public String getCurrentArea() {
        return prefs.getString("current_area", "");
    }

    public void setCurrentArea(String area) {
        putString("current_area", area);
    }

    public int getLevelGamesDealt() {
        return prefs.getInt("level_games_dealt", 0);
    }

    /**
     * Read, add one, write back; the read sees any earlier apply because apply updates memory
     * first.
     */
    public void incrementLevelGamesDealt() {
        putInt("level_games_dealt", getLevelGamesDealt() + 1);
    }

    // Magic wands and hints

    public float getWandCount() {
        // Stored as a float, so the count need not be whole.
        return prefs.getFloat("wand_count", 0f);
    }

    public void setWandCount(float count) {
        prefs.edit().putFloat("wand_count", count).apply();
    }

    public int getHintCount() {
        // Hints are counted in whole numbers, unlike wands.
        return prefs.getInt("hint_count", 0);
    }

    public void setHintCount(int count) {
        putInt("hint_count", count);
    }

    // Undo history

    public int getHistorySize() {
        return prefs.getInt("history_size", 0);
    }

    public void setHistorySize(int size) {
        putInt("history_size", size);
    }

    /**
     * At least 1, since UndoHistory.push drops the oldest entry once this many are held.
     */
    public int getMaxHistory() {
        // A stored 0 or negative value is raised to 1; with nothing stored the limit is 100.
        return Math.max(1, prefs.getInt("max_history", 100));
    }

    public int getUndoCount() {
        return prefs.getInt("undo_count", 0);
    }

    public void setUndoCount(int count) {
        putInt("undo_count", count);
    }

    /**
     * Off unless the flag has been stored as true.
     */
    public boolean isUndoFree() {
        return prefs.getBoolean("undo_free", false);
    }

    /**
     * Each field of an undo entry is a separate list under its own prefix plus the entry key; for
     * example, key "4" gives "undo_cards_4", "undo_piles_4", "undo_places_4" and so on.
     */
    public ArrayList<Integer> loadCardIds(String key) {
        return getList("undo_cards_" + key);
    }

    public void saveCardIds(ArrayList<Integer> ids, String key) {
        putList("undo_cards_" + key, ids);
    }

    public ArrayList<Integer> loadPileIds(String key) {
        return getList("undo_piles_" + key);
    }

    public void savePileIds(ArrayList<Integer> ids, String key) {
        putList("undo_piles_" + key, ids);
    }

    public ArrayList<Integer> loadPlaces(String key) {
        return getList("undo_places_" + key);
    }

    public void savePlaces(ArrayList<Integer> places, String key) {
        putList("undo_places_" + key, places);
    }

    public ArrayList<Integer> loadCounters(String key) {
        return getList("undo_counters_" + key);
    }

    public void saveCounters(ArrayList<Integer> counters, String key) {
        putList("undo_counters_" + key, counters);
    }

    public ArrayList<Integer> loadExtraCardIds(String key) {
        return getList("undo_extra_cards_" + key);
    }

    public void saveExtraCardIds(ArrayList<Integer> ids, String key) {
        putList("undo_extra_cards_" + key, ids);
    }

    /**
     * The single extra card id of an older entry; -1 means none.
     */
    public int loadExtraCardId(String key) {
        // Unlike the list fields, this is a single int stored under undo_extra_card_ plus the key.
        return prefs.getInt("undo_extra_card_" + key, -1);
    }

    // Saved game

    public ArrayList<Integer> getCardOrder() {
        // The saved card order, empty when nothing is stored.
        return getList("card_order");
    }

    public void setCardOrder(ArrayList<Integer> order) {
        putList("card_order", order);
    }

    public List<Integer> loadFaceUpStates() {
        // Face-up flags saved as integers in the same comma-separated list format.
        return getList("face_up_states");
    }

    public void saveFaceUpStates(List<Integer> states) {
        putList("face_up_states", states);
    }

    public boolean isCheatUsed() {
        return prefs.getBoolean("cheat_used", false);
    }

    public void setCheatUsed(boolean used) {
        putBoolean("cheat_used", used);
    }

    public boolean isDirty() {
        return prefs.getBoolean("dirty", false);
    }

    public void setDirty(boolean dirty) {
        putBoolean("dirty", dirty);
    }

    /**
     * True until the first deal too, so that deal counts no lost game.
     */
    public boolean isRewarded() {
        return prefs.getBoolean("rewarded", true);
    }

    public void setRewarded(boolean rewarded) {
        putBoolean("rewarded", rewarded);
    }

    /**
     * True until the first game has been dealt.
     */
    public boolean isFreshStart() {
        return prefs.getBoolean("fresh_start", true);
    }

    public void setFreshStart(boolean freshStart) {
        putBoolean("fresh_start", freshStart);
    }

    public int getGameId() {
        // -1 when no id has been stored.
        return prefs.getInt("game_id", -1);
    }

    public void setGameId(int id) {
        putInt("game_id", id);
    }

    /**
     * Seconds on the game clock.
     */
    public long getElapsedTime() {
        return prefs.getLong("elapsed_time", 0L);
    }

    public void setElapsedTime(long seconds) {
        putLong("elapsed_time", seconds);
    }

    public long getScore() {
        return prefs.getLong("score", 0L);
    }

    public void setScore(long score) {
        putLong("score", score);
    }

    public long getMoveCount() {
        return prefs.getLong("move_count", 0L);
    }

    public void setMoveCount(long count) {
        putLong("move_count", count);
    }

    /**
     * Set while the cards of a new game lie on the stock and the deal has not run yet.
     */
    public boolean isDealing() {
        return prefs.getBoolean("dealing", false);
    }

    public void setDealing(boolean dealing) {
        putBoolean("dealing", dealing);
    }

    // Statistics, per draw mode

    public int getGamesPlayed() {
        // Statistics keys are statsPrefix plus the name, so with prefix "d3_" this reads
        // "d3_games_played". Draw-one and draw-three figures stay apart, and the setters write
        // under whichever prefix is current.
        return prefs.getInt(statsPrefix + "games_played", 0);
    }

    public void setGamesPlayed(int count) {
        putInt(statsPrefix + "games_played", count);
    }

    public int getGamesWon() {
        return prefs.getInt(statsPrefix + "games_won", 0);
    }

    public void setGamesWon(int count) {
        putInt(statsPrefix + "games_won", count);
    }

    public int getWinsWithoutUndo() {
        return prefs.getInt(statsPrefix + "wins_without_undo", 0);
    }

    public void setWinsWithoutUndo(int count) {
        putInt(statsPrefix + "wins_without_undo", count);
    }

    public long getBestScore() {
        // The normal and Vegas best scores are separate keys, and each is also split by draw mode.
        return prefs.getLong(statsPrefix + "best_score", 0L);
    }

    public void setBestScore(long score) {
        putLong(statsPrefix + "best_score", score);
    }

    public long getBestVegasScore() {
        return prefs.getLong(statsPrefix + "best_vegas_score", 0L);
    }

    public void setBestVegasScore(long score) {
        putLong(statsPrefix + "best_vegas_score", score);
    }

    public long getFewestMoves() {
        return prefs.getLong(statsPrefix + "fewest_moves", 0L);
    }

    public void setFewestMoves(long moves) {
        putLong(statsPrefix + "fewest_moves", moves);
    }

    public long getMostMoves() {
        return prefs.getLong(statsPrefix + "most_moves", 0L);
    }

    public void setMostMoves(long moves) {
        putLong(statsPrefix + "most_moves", moves);
    }

    public long getShortestTime() {
        // Shortest and longest time use seconds, the same unit as the saved game clock.
        return prefs.getLong(statsPrefix + "shortest_time", 0L);
    }

    public void setShortestTime(long seconds) {
        putLong(statsPrefix + "shortest_time", seconds);
    }

    public long getLongestTime() {
        return prefs.getLong(statsPrefix + "longest_time", 0L);
    }

    public void setLongestTime(long seconds) {
        putLong(statsPrefix + "longest_time", seconds);
    }

    /**
     * Time of won games.
     */
    public long getTotalTime() {
        return prefs.getLong(statsPrefix + "total_time", 0L);
    }

    public void setTotalTime(long seconds) {
        putLong(statsPrefix + "total_time", seconds);
    }

    /**
     * Time of all ended games.
     */
    public long getTime() {
        return prefs.getLong(statsPrefix + "time", 0L);
    }

    public void setTime(long seconds) {
        putLong(statsPrefix + "time", seconds);
    }

    public long getBonus() {
        return prefs.getLong(statsPrefix + "bonus", 0L);
    }

    public void setBonus(long bonus) {
        putLong(statsPrefix + "bonus", bonus);
    }

    // Options

    public boolean isSoundEnabled() {
        // Sound, end animation, timer, auto move, foundation first, double tap, tap move and new
        // game on resume default to on; every other option defaults to off.
        return prefs.getBoolean("sound", true);
    }

    public void setSoundEnabled(boolean enabled) {
        putBoolean("sound", enabled);
    }

    public boolean isEndAnimationEnabled() {
        return prefs.getBoolean("end_animation", true);
    }

    public void setEndAnimationEnabled(boolean enabled) {
        putBoolean("end_animation", enabled);
    }

    public boolean isLeftHanded() {
        return prefs.getBoolean("left_hand", false);
    }

    public void setLeftHandMode(boolean leftHanded) {
        putBoolean("left_hand", leftHanded);
    }

    public String getLanguage() {
        // Empty when no language has been stored.
        return prefs.getString(KEY_LANGUAGE, "");
    }

    public void setLanguage(String language) {
        putString(KEY_LANGUAGE, language);
    }

    /**
     * 1 to 4, see BaseActivity.applyOrientation.
     */
    public int getOrientation() {
        return prefs.getInt("orientation", 1);
    }

    public boolean isTimerEnabled() {
        return prefs.getBoolean("timer", true);
    }

    public boolean isScoreHidden() {
        return prefs.getBoolean("score_hidden", false);
    }

    public boolean isAutoMoveEnabled() {
        return prefs.getBoolean("auto_move", true);
    }

    public boolean isFoundationFirst() {
        return prefs.getBoolean("foundation_first", true);
    }

    public boolean isDoubleTapEnabled() {
        return prefs.getBoolean("double_tap", true);
    }

    public boolean isTapMoveEnabled() {
        return prefs.getBoolean("tap_move", true);
    }

    public boolean isFreeMoveEnabled() {
        return prefs.getBoolean("free_move", false);
    }

    public boolean isFirstMoveFree() {
        return prefs.getBoolean("first_move_free", false);
    }

    public boolean isCheatWinAllowed() {
        return prefs.getBoolean("cheat_win", false);
    }

    public boolean isNewGameOnResume() {
        return prefs.getBoolean("new_game_on_resume", true);
    }

    public boolean isPureRandomShuffle() {
        return prefs.getBoolean("pure_random_shuffle", false);
    }

    public boolean isSavingSuspended() {
        return prefs.getBoolean("saving_suspended", false);
    }

    // Theme

    /**
     * 99999 is the picked image at AppKeys.backgroundImagePath.
     */
    public int getBackgroundId() {
        return prefs.getInt("background_id", 0);
    }

    public void setBackgroundId(int id) {
        putInt("background_id", id);
    }

    /**
     * 0 to 16 for the built-in backs, -999 for the picked image at AppKeys.cardBackImagePath.
     */
    public int getCardBackIndex() {
        // 0, the first built-in back, when nothing is stored.
        return prefs.getInt("card_back", 0);
    }

    public void setCardBackIndex(int index) {
        putInt("card_back", index);
    }

    public String getCardStyle() {
        // Kept as a string; "0" when nothing is stored.
        return prefs.getString("card_style", "0");
    }

    public void setCardStyle(String style) {
        putString("card_style", style);
    }

    /**
     * Not a stored value: makes the card images of the chosen style.
     */
    public void loadCards(Activity activity, boolean largeFaces) {
        // Replaces Game.cardImages on every call, so pictures drawn afterwards use the new
        // largeFaces choice.
        Game.cardImages = new CardImages(largeFaces);
    }

    // Daily bonus and rating

    public long getInstallTime() {
        // Epoch milliseconds, since getDaysPlayed compares it with System.currentTimeMillis.
        return prefs.getLong("install_time", 0L);
    }

    public void setInstallTime(long time) {
        putLong("install_time", time);
    }

    /**
     * 1 on the install day, 2 on the next day, and so on.
     */
    public int getDaysPlayed() {
        long installTime = getInstallTime();
        // No stored install time (0) counts as the first day.
        if (installTime <= 0L) {
            return 1;
        }
        // Counts whole 24-hour blocks since install, not calendar days. 36 hours after install
        // gives 129600000 / 86400000 = 1, so day 2. An install time 10 hours in the future
        // truncates to 0 and gives day 1.
        return (int) ((System.currentTimeMillis() - installTime) / 86400000L) + 1;
    }

    /**
     * Day numbers of the claimed daily bonuses, each followed by '-'.
     */
    public String getClaimedBonusDays() {
        return prefs.getString("claimed_bonus_days", "");
    }

    public void setClaimedBonusDays(String days) {
        // Overwrites the whole list, so the caller passes the earlier days plus the new one.
        putString("claimed_bonus_days", days);
    }

    public int getRating() {
        return prefs.getInt("rating", 0);
    }

    public void setRating(int rating) {
        putInt("rating", rating);
    }

    public int getRatePromptCount() {
        return prefs.getInt("rate_prompt_count", 0);
    }

    public void setRatePromptCount(int count) {
        putInt("rate_prompt_count", count);
    }

    public long getLastRatePromptTime() {
        return prefs.getLong("last_rate_prompt_time", 0L);
    }

    public void setLastRatePromptTime(long time) {
        putLong("last_rate_prompt_time", time);
    }

    public long getGamesSinceRatePrompt() {
        return prefs.getLong("games_since_rate_prompt", 0L);
    }

    public void setGamesSinceRatePrompt(long count) {
        putLong("games_since_rate_prompt", count);
    }

    /**
     * "days-games|days-games|...", one entry per rate prompt.
     */
    public String getRatingSchedule() {
        return prefs.getString("rating_schedule", "");
    }

    public void setRatingSchedule(String schedule) {
        putString("rating_schedule", schedule);
    }

    public String getRateConfig() {
        return prefs.getString("rate_config", "");
    }

    public void setRateConfig(String json) {
        // The raw JSON text, stored without parsing.
        putString("rate_config", json);
    }

    // Ads

    public long getIntervalDays() {
        return prefs.getLong("ad_interval_days", 0L);
    }

    public void setIntervalDays(long days) {
        putLong("ad_interval_days", days);
    }

    /**
     * Each counter is read, increased by one and written back under its own key; nothing here
     * resets them.
     */
    public void recordBannerClick() {
        putInt("banner_clicks", prefs.getInt("banner_clicks", 0) + 1);
    }

    public void recordInterstitialClick() {
        putInt("interstitial_clicks", prefs.getInt("interstitial_clicks", 0) + 1);
    }

    public void recordRewardedWatched() {
        putInt("rewarded_watched", prefs.getInt("rewarded_watched", 0) + 1);
    }

    public void recordVideoClick() {
        putInt("video_clicks", prefs.getInt("video_clicks", 0) + 1);
    }
}
