/*
 * Checks the daily wand bonus on start. In the first test each new day's start grants its wands
 * directly. In the second, a served flag makes a later day's grant wait in a dialog until OK is
 * pressed. Days are simulated by moving the stored install time and claimed day back, not by
 * changing the clock.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import com.weltavio.game.solitaire.ui.dialog.DailyBonusDialog;
import com.weltavio.game.solitaire.util.DateUtils;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

public class DailyBonusTest extends GameTestBase {
    /**
     * One day in milliseconds.
     */
    private static final long DAY = 86400000L;

    /** Leaves the app and comes back the given days later: what was stored lies that far back. */
    private void comeBackAfterDays(int days) {
        // The running activity is torn down first, so start() runs the bonus check of a fresh
        // launch.
        controller.pause().stop().destroy();
        long now = System.currentTimeMillis();
        Game.settings.setInstallTime(Game.settings.getInstallTime() - days * DAY);
        // Today's day number in the claimed list becomes the day that many days back, so today
        // looks unclaimed; with 0 days nothing changes and no grant follows.
        Game.settings.setClaimedBonusDays(Game.settings.getClaimedBonusDays()
                .replace("" + DateUtils.getDayNumber(now), "" + DateUtils.getDayNumber(now - days * DAY)));
        start();
    }

    private String wandsShown() {
        return activity.magicWandCountText.getText().toString();
    }

    @Test
    public void firstStartOfEachOfTheFirstSevenDaysGrantsWands() {
        start();
        assertEquals("20", wandsShown());
        assertTrue(Game.settings.getClaimedBonusDays().contains("" + DateUtils.getDayNumber(System.currentTimeMillis())));
        // Install day gives 20 and a second start that day adds nothing. Day 2 adds 3 (23), day 6
        // adds 7 (30), and day 7 lies past the seven bonus days and adds nothing.
        comeBackAfterDays(0);
        assertEquals("20", wandsShown());
        comeBackAfterDays(2);
        assertEquals("23", wandsShown());
        comeBackAfterDays(4);
        assertEquals("30", wandsShown());
        comeBackAfterDays(1);
        assertEquals("30", wandsShown());
    }

    @Test
    public void servedFlagGrantsTheNextDaysWandsThroughTheDialog() throws IOException {
        serve("magicwand_enable_ads_menu=1");
        start();
        // The flag is read before the first fetch completes, so the first day grants directly.
        assertEquals("20", wandsShown());
        comeBackAfterDays(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DailyBonusDialog);
        // The dialog offers day 2's +3, and the shown count stays 20 until OK.
        assertEquals("+3", ((TextView) dialog.findViewById(R.id.tv_bonus_value)).getText().toString());
        assertEquals("20", wandsShown());
        dialog.findViewById(R.id.tv_ok).performClick();
        idle(500);
        assertFalse(dialog.isShowing());
        assertEquals("23", wandsShown());
        assertTrue(Game.settings.getClaimedBonusDays().contains("" + DateUtils.getDayNumber(System.currentTimeMillis())));
    }
}
