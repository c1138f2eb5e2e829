/*
 * Sets up a position where only a stock draw helps, with no hint from Game.table.findHint, and
 * long-presses the hint. The solver's first move is animated with TD passing the waste's first
 * slot, and afterwards TD is back in the stock at its old coordinates. passes and longPressHint
 * come from AssistTestBase.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import org.junit.Test;

public class SolverHintTest extends AssistTestBase {
    /** Unpaid (the purchase stand-in answers false): a long press plays the solver's first move. */
    @Test
    public void longPressShowsTheSolversFirstMove() throws Exception {
        start();
        foundations(13, 9, 13, 9);
        // With three cards on each of two columns and the rest as set above, no tableau move
        // remains.
        put(0, true, "KD", "QD", "JD");
        put(1, true, "KH", "QH", "JH");
        layout();
        // Only a draw gets on: the hint button offers none, the solver's moves start with one.
        assertNull(Game.table.findHint());
        // TD's coordinates are recorded so the check after the animation can show it returned to
        // the same spot.
        float x = c("TD").view.getX();
        float y = c("TD").view.getY();
        assertTrue(longPressHint());
        // TD must pass pile 13's first slot within 1500 ms.
        assertTrue(passes(c("TD"), pile(13).getCardPosition(0), 1500));
        idle(1000);
        // After the hint, TD is still in the stock, so the hint only showed the move.
        assertSame(pile(14), c("TD").getPile());
        assertEquals(x, c("TD").view.getX(), 0.5f);
        assertEquals(y, c("TD").view.getY(), 0.5f);
    }
}
