/*
 * Checks the stock in draw-1 and in draw-3 Vegas mode. In draw 1, a tap moves one face-up card
 * from the 24-card stock, pile 14, onto pile 13, and the recycle counter stays hidden. In draw-3
 * Vegas the counter starts at "2". Each pass deals 3 cards per tap, so 8 taps empty the stock, and
 * a ninth tap turns the waste back into the stock while the counter drops by one. On the last pass
 * the counter is already 0, so the ninth tap leaves all 24 cards in the waste.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;

public class StockTest extends PlayTestBase {
    private int waste() {
        // In draw 3 the waste is spread over piles 11 to 13, so its size is the sum of the three.
        return pile(11).size() + pile(12).size() + pile(13).size();
    }

    @Test
    public void draw3VegasDealsThreeAndRecyclesTwice() {
        start();
        tapStock();
        assertEquals(23, pile(14).size());
        assertEquals(1, pile(13).size());
        assertTrue(pile(13).getTopCard().isFaceUp());
        assertEquals(View.GONE, activity.recyclesText.getVisibility());

        Game.settings.setDrawCount("3");
        Game.settings.setVegasMode(true);
        newGameFromMenu();
        assertEquals(View.VISIBLE, activity.recyclesText.getVisibility());
        assertEquals("2", activity.recyclesText.getText().toString());
        for (int recycle = 2; recycle >= 0; recycle--) {
            tapStock();
            assertEquals(21, pile(14).size());
            assertEquals(3, waste());
            assertEquals(1, pile(13).size());
            // With the first tap, 8 taps × 3 cards = 24, which empties the stock.
            for (int i = 0; i < 7; i++) {
                tapStock();
            }
            assertEquals(24, waste());
            tapStock();
            assertEquals(recycle == 0 ? 0 : 24, pile(14).size());
            assertEquals(recycle == 0 ? 24 : 0, waste());
            // The counter goes from 2 to 1 to 0, and then stays at 0 after the last pass; that is
            // what max(recycle − 1, 0) expects.
            assertEquals("" + Math.max(recycle - 1, 0), activity.recyclesText.getText().toString());
        }
    }
}
