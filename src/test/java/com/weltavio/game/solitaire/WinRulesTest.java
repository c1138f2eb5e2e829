/*
 * Checks that a game is won only when every card is on a foundation. With 51 cards home, the king
 * tapped from pile 14 lands on pile 13 and no dialog opens. Dragging it onto foundation 10 opens
 * the WonDialog. With the end animation off, every card view then sits at its pile's x. Calling
 * dealer.finish and a solver step afterwards must not count the win again or change the wand
 * count. The rating config clears every threshold for the device's own country, so New game shows
 * the SupportUsDialog.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.ui.dialog.SupportUsDialog;
import com.weltavio.game.solitaire.ui.dialog.WonDialog;
import com.weltavio.game.solitaire.util.RegionUtils;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WinRulesTest extends AssistTestBase {
    @Test
    public void winOnlyWhenAllHomeCountedOnceThenRatePrompt() {
        start();
        Game.settings.setEndAnimationEnabled(false);
        activity.rating.setConfigJson("{\"enable\":1,\"review_country_list\":\"" + RegionUtils.getCountryCode(activity)
                + "\",\"review_min_user_age_days\":0,\"review_min_play_minutes\":-1,\"review_min_play_times\":-1,"
                + "\"review_skip_days\":0,\"review_skip_times_per_day\":-1}");
        // Four foundations of 13, 13, 13 and 12 cards leave KD as the only card that is not home.
        foundations(13, 13, 13, 12);
        put(14, false, "KD");
        layout();
        tap(c("KD").view);
        idle(1000);
        assertSame(c("KD"), pile(13).getTopCard());
        // No dialog yet, because KD is still outside the foundations.
        assertNull(ShadowDialog.getLatestDialog());
        drag(c("KD"), pile(10));
        Dialog won = ShadowDialog.getLatestDialog();
        assertTrue(won instanceof WonDialog);
        for (Card card : Game.cards) {
            assertEquals(card.getPile().getX(), card.view.getX(), 0.5f);
        }
        float wands = Game.settings.getWandCount();
        Game.dealer.finish();
        Game.autoSolver.step();
        assertEquals(1, Game.settings.getGamesWon());
        // A second finish and solver step leave the games won at 1 and the wands unchanged.
        assertEquals(wands, Game.settings.getWandCount(), 0f);
        won.findViewById(R.id.tv_new_game).performClick();
        idle(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SupportUsDialog);
    }
}
