/*
 * With the win animation on, dragging the last card onto a foundation wins the game. After 3 s,
 * more than half of the 52 card views are away from their pile positions. The WonDialog is
 * showing, games won is 1, and the wand count has risen by getWinBonus(). Clicking New game must
 * log a new interstitial event.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.ui.dialog.WonDialog;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class WinTest extends AssistTestBase {
    @Test
    public void lastCardToAFoundationWins() {
        start();
        // The wand count is read before the win, so the bonus can be checked as a difference.
        float wands = Game.settings.getWandCount();
        foundations(13, 13, 13, 12);
        put(0, true, "KD");
        layout();
        drag(c("KD"), pile(10));
        idle(3000);
        int moved = 0;
        for (Card card : Game.cards) {
            // A card counts as moved if either its view x or its view y differs from its pile's
            // position.
            moved += card.view.getX() != card.getPile().getX() || card.view.getY() != card.getPile().getY() ? 1 : 0;
        }
        assertTrue("the win animation spreads the cards", moved > 26);
        Dialog won = ShadowDialog.getLatestDialog();
        assertTrue(won instanceof WonDialog);
        assertTrue(won.isShowing());
        assertEquals(1, Game.settings.getGamesWon());
        assertEquals(wands + activity.getWinBonus(), Game.settings.getWandCount(), 0.001f);
        // The events logged so far are kept, so that only events logged after the click are
        // searched.
        List<String> events = activity.analytics.getLoggedEvents();
        won.findViewById(R.id.tv_new_game).performClick();
        idle(3000);
        List<String> after = activity.analytics.getLoggedEvents();
        // A matching event starts with "inter_" and ends with "_mode_total".
        assertTrue("an interstitial is shown", after.subList(events.size(), after.size()).stream().anyMatch(e -> e.startsWith("inter_") && e.endsWith("_mode_total")));
    }
}
