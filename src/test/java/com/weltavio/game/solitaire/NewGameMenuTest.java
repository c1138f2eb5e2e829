/*
 * Exercises the restart menu's three choices and checks the deal each one leaves behind. It also
 * checks where a winnable deal comes from once every table deal has been marked as played. Both
 * tests share the one activity that start() builds, and they use the MenuTestBase helpers to open
 * dialogs and read piles. Each menu action is followed by idle(3000), so the dialog has closed and
 * the deal has settled before any assertion reads the board.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import com.weltavio.game.solitaire.cache.StringTable;
import com.weltavio.game.solitaire.ui.dialog.NewGameMenuDialog;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;

public class NewGameMenuTest extends MenuTestBase {
    @Test
    public void restartButtonReplaysDealsNewAndWinnableGames() {
        start();
        // The deal is captured before any move, so the redeal below can be compared against it.
        String first = deal();
        // One draw makes the position differ from the fresh deal, so equality after the redeal
        // proves the deal was reset and is not just unchanged.
        tapStock();
        assertTrue(menu(R.id.mainButtonRestart) instanceof NewGameMenuDialog);
        click(dialog(), R.id.tv_redeal);
        idle(3000);
        assertFalse(dialog().isShowing());
        assertEquals(first, deal());
        // The redeal also empties the waste that the draw above had filled.
        assertEquals(0, waste());

        tapStock();
        click(menu(R.id.mainButtonRestart), R.id.tv_new_game);
        idle(3000);
        assertFalse(dialog().isShowing());
        // Klondike layout: column n holds n + 1 cards with a face-up top, so columns 0 to 6 hold
        // 28 cards and the stock (pile 14) keeps the other 24.
        for (int column = 0; column < 7; column++) {
            assertEquals(column + 1, pile(column).size());
            assertTrue(pile(column).getTopCard().isFaceUp());
        }
        assertEquals(24, pile(14).size());
        assertEquals("0", activity.stepText.getText().toString());

        click(menu(R.id.mainButtonRestart), R.id.tv_new_winnable_game);
        idle(3000);
        assertFalse(dialog().isShowing());
        // A non-negative id means the deal came from the precomputed table, so it must equal what
        // NativeSolver.getPrecomputedGame returns for that id.
        int id = Game.dealer.getGameId();
        assertTrue(id >= 0);
        assertEquals(deal(NativeSolver.getPrecomputedGame(id, 1, 0)), deal());
    }

    @Test
    public void winnableGameComesFromTheSolverOnceEveryTableGameIsWon() throws InterruptedException {
        start();
        // Marking every table game played for draw 3 leaves the menu no table deal to offer, so it
        // must use the solver's saved slots.
        for (int i = 0; i < StringTable.encodedStrings.length; i++) {
            StringTable.markGamePlayed(3, i);
        }
        // Draw 3 has the solver prepare draw-3 deals in the background slots.
        click(menu(R.id.mainButtonSettings), R.id.v_cards_number).dismiss();
        String slots = "";
        // Polls up to 600 times at 50 ms (30 s) until all five slots read as lines of 30 or more
        // non-space characters; spaces become underscores so each whole entry matches \S.
        for (int i = 0; i < 600 && !slots.matches("(\\S{30,}\\n){5}"); i++) {
            Thread.sleep(50);
            slots = "";
            for (int slot = 0; slot < 5; slot++) {
                slots += Game.settings.getString("savedWinnableGame_3_0_" + slot).replace(' ', '_') + "\n";
            }
        }
        click(menu(R.id.mainButtonRestart), R.id.tv_new_winnable_game);
        idle(3000);
        // An id of -1 marks a deal that came from a solver slot rather than from the table.
        assertEquals(-1, Game.dealer.getGameId());
        assertEquals(deal(slots), deal());
    }
}
