/*
 * Plays the same fixed position under standard and Vegas scoring and checks the score text after
 * each move. arrange() puts 8H on the waste, AS on a foundation, 9S, 2S and 3H on columns, and AD
 * face up over a face-down 5C.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import org.junit.Test;

public class ScoringRulesTest extends PlayTestBase {
    private void arrange() {
        clearTable();
        put(0, 0, "9S");
        put(1, 0, "2S");
        put(2, 1, "5C", "AD");
        put(3, 0, "3H");
        put(11, 0, "AS");
        put(13, 0, "8H");
        layout();
    }

    @Test
    public void standardScores() {
        start();
        arrange();
        drag(c("8H"), pile(0));
        // Moving from the waste to the tableau adds 5.
        assertEquals("Score:  5", score());
        tap(c("AS").view);
        assertEquals("Score:  15", score());
        tap(c("2S").view);
        assertEquals("Score:  25", score());
        tap(c("AD").view);
        assertTrue(c("5C").isFaceUp());
        // The totals step by +10 for AS, +10 for 2S, and then +15 when AD goes up and 5C turns
        // over.
        assertEquals("Score:  40", score());
        drag(c("2S"), pile(3));
        // Dragging 2S back off a foundation costs 15.
        assertEquals("Score:  25", score());
    }

    @Test
    public void vegasScores() {
        Game.settings.setVegasMode(true);
        start();
        // A Vegas game starts at -52.
        assertEquals("Score: $ -52", score());
        arrange();
        drag(c("8H"), pile(0));
        // In Vegas, a waste-to-tableau move earns nothing.
        assertEquals("Score: $ -52", score());
        tap(c("AS").view);
        tap(c("2S").view);
        tap(c("AD").view);
        // Three foundation moves raise -52 to -37, or 5 each.
        assertEquals("Score: $ -37", score());
        drag(c("2S"), pile(3));
        // Taking a card off a foundation costs 5.
        assertEquals("Score: $ -42", score());
    }
}
