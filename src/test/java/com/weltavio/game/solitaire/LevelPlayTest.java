/*
 * Starts a new winnable game from the restart dialog and checks the level bookkeeping. The
 * games-dealt counter rises by one and area A is chosen. Each tableau column's top card must match
 * the deal string stored for the picked game id.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import com.weltavio.game.solitaire.cache.StringTable;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LevelPlayTest extends GameTestBase {
    @Test
    public void winnableDealIsPickedByLevelAndArea() {
        start();
        assertEquals("1", Game.settings.getDrawMode());
        assertFalse(Game.settings.isVegasMode());
        int dealt = Game.settings.getLevelGamesDealt();
        activity.findViewById(R.id.mainButtonRestart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_new_winnable_game).performClick();
        idle(3000);
        assertEquals(dealt + 1, Game.settings.getLevelGamesDealt());
        assertEquals("A", Game.settings.getCurrentArea());
        // The deal on the table is the table game the level picked.
        String deal = StringTable.getGameAt(Game.dealer.getGameId(), 1).split(";")[0];
        for (int column = 0; column < 7; column++) {
            // Column c holds c+1 cards starting at c*(c+1)/2, so its top is at c*(c+1)/2 + c:
            // column 3 gives 6 + 3 = 9, the characters at 18 and 19.
            int top = column * (column + 1) / 2 + column;
            assertEquals(NativeSolver.cardIndex(deal.substring(2 * top, 2 * top + 2)), pile(column).getTopCard().getId());
        }
    }
}
