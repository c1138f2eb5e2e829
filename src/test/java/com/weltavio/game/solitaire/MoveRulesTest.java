/*
 * Checks canPlaceOn one card at a time, each turned up on the waste. A tableau card takes the next
 * lower rank of the other colour, and an empty column takes only a king. A foundation builds up in
 * suit from the ace, and the waste takes nothing. findMove is then checked for kings.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import org.junit.Test;

public class MoveRulesTest extends PlayTestBase {
    /** Turns the card up on the waste and asks whether it may be dropped on the pile. */
    private static boolean fits(String card, int pile) {
        put(13, c(card), true);
        return c(card).canPlaceOn(pile(pile));
    }

    @Test
    public void tableauAndFoundationRules() {
        start();
        clearTable();
        put(0, 0, "9S");
        put(2, 1, "3D");
        put(4, 0, "AS", "KC");
        put(7, 0, "AC");
        layout();
        assertTrue(fits("8H", 0));
        assertTrue(fits("8D", 0));
        assertFalse(fits("8C", 0));
        assertFalse(fits("7H", 0));
        assertFalse(fits("TH", 0));
        // Pile 6 is empty, so only a king fits.
        assertTrue(fits("KD", 6));
        assertFalse(fits("QD", 6));
        assertFalse(fits("2S", 2));
        // Foundation 8 is empty and takes only an ace; foundation 7 holds the ace of clubs and
        // takes only the two of clubs.
        assertTrue(fits("AH", 8));
        assertFalse(fits("2H", 8));
        assertTrue(fits("2C", 7));
        assertFalse(fits("2D", 7));
        assertFalse(fits("3C", 7));
        assertFalse(fits("5H", 12));
        // Only a top card goes to a foundation; a king alone in its column is not moved to another empty one.
        assertFalse(c("AS").canPlaceOn(pile(9)));
        put(5, 0, "KH");
        assertNull(Game.table.findMove(c("KH")));
        // The king of clubs lies on the ace of spades in column 4, so it goes to the first empty
        // column, 1.
        assertSame(pile(1), Game.table.findMove(c("KC")).getPile());
    }
}
