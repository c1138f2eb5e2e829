package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import com.weltavio.game.solitaire.util.DateUtils;

import org.junit.Test;

public class DailyBonusTest extends GameTestBase {
    private static final long DAY = 86400000L;

    /** Leaves the app and comes back the given days later: what was stored lies that far back. */
    private void comeBackAfterDays(int days) {
        controller.pause().stop().destroy();
        long now = System.currentTimeMillis();
        Game.settings.setInstallTime(Game.settings.getInstallTime() - days * DAY);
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
        comeBackAfterDays(0);
        assertEquals("20", wandsShown());
        comeBackAfterDays(2);
        assertEquals("23", wandsShown());
        comeBackAfterDays(4);
        assertEquals("30", wandsShown());
        comeBackAfterDays(1);
        assertEquals("30", wandsShown());
    }
}
