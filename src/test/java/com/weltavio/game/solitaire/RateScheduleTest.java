/*
 * Checks both rating-prompt rules through maybeShowRatingDialog. The first test follows the
 * "days-games" schedule entries, and the second follows the country-list rule driven by recorded
 * plays and day gaps. Each step sets the stored counters and times directly, then reads the
 * method's answer. A true answer also leaves a SupportUsDialog as the latest dialog.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import com.weltavio.game.solitaire.ui.dialog.SupportUsDialog;
import com.weltavio.game.solitaire.util.DateUtils;
import com.weltavio.game.solitaire.util.RegionUtils;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RateScheduleTest extends GameTestBase {
    private static final long DAY = 86400000L;

    @Test
    public void ratePromptFollowsTheDaysAndGamesSchedule() {
        start();
        long now = System.currentTimeMillis();
        // Each entry pairs a number of days with a number of games: "3-5" is the first prompt and
        // "7-10" the second.
        assertEquals("3-5|7-10", Game.settings.getRatingSchedule());
        // First entry: more than 3 days after install and the 5th game since.
        Game.settings.setInstallTime(now - 2 * DAY);
        Game.settings.setGamesSinceRatePrompt(20);
        // Twenty games aren't enough when only two days have passed.
        assertFalse(activity.maybeShowRatingDialog());
        Game.settings.setInstallTime(now - 4 * DAY);
        Game.settings.setGamesSinceRatePrompt(3);
        assertFalse(activity.maybeShowRatingDialog());
        // Nothing is set between these two calls, yet the first fails and the second passes, so
        // the first call must itself change what the second reads.
        assertTrue(activity.maybeShowRatingDialog());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SupportUsDialog);
        assertEquals(1, Game.settings.getRatePromptCount());
        // Second entry: more than 7 days after that prompt and 10 games.
        Game.settings.setGamesSinceRatePrompt(9);
        Game.settings.setLastRatePromptTime(now - 8 * DAY);
        // Both conditions of the second entry hold here: eight days have passed, which is over
        // seven, and there are nine games.
        assertTrue(activity.maybeShowRatingDialog());
        // The schedule is used up.
        Game.settings.setGamesSinceRatePrompt(50);
        Game.settings.setLastRatePromptTime(now - 30 * DAY);
        // Even 50 games and 30 days give no prompt once both entries are used.
        assertFalse(activity.maybeShowRatingDialog());
        // Five stars end the prompts for good.
        Game.settings.setRatePromptCount(0);
        // The latest dialog is still the SupportUsDialog from the second prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_star5).performClick();
        assertFalse(activity.maybeShowRatingDialog());
    }

    @Test
    public void reviewCountriesArePromptedAfterPlayAndAGapOfDays() {
        start();
        long now = System.currentTimeMillis();
        Game.settings.setInstallTime(now - 3 * DAY);
        // The country list is enabled, with the device's own region appended, so this device
        // qualifies.
        activity.rating.setConfigJson("{\"enable\":1,\"review_country_list\":\"XX;" + RegionUtils.getCountryCode(activity) + "\"}");
        for (int i = 0; i < 5; i++) {
            // Five plays of three minutes each meet the play requirement.
            activity.rating.recordPlay(3 * 60000L);
        }
        // At least 2 days since the last prompt on another day.
        activity.rating.stats.setLastRateDay(DateUtils.getDayNumber(now - DAY));
        assertFalse(activity.maybeShowRatingDialog());
        activity.rating.stats.setLastRateDay(DateUtils.getDayNumber(now - 2 * DAY));
        assertTrue(activity.maybeShowRatingDialog());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SupportUsDialog);
        // The same day again needs 3 more games, and 3 prompts a day at most.
        for (int prompt = 2; prompt <= 4; prompt++) {
            activity.rating.recordPlay(60000L);
            activity.rating.recordPlay(60000L);
            assertFalse(activity.maybeShowRatingDialog());
            activity.rating.recordPlay(60000L);
            assertEquals(prompt <= 3, activity.maybeShowRatingDialog());
        }
    }
}
