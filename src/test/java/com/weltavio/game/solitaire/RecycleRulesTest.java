/*
 * Checks stock recycling under two rule sets. Vegas draw 1 never recycles, while standard draw 3
 * recycles without limit and restores the stock's original order each time.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.view.View;

import com.weltavio.game.solitaire.cards.Card;

import org.junit.Test;

import java.util.ArrayList;

public class RecycleRulesTest extends PlayTestBase {
    @Test
    public void vegasDraw1HasNoRecycle() {
        // Vegas mode is set before start(), so the first deal already uses it.
        Game.settings.setVegasMode(true);
        start();
        assertEquals(View.GONE, activity.recyclesText.getVisibility());
        // Twenty-four taps move the whole stock to the waste one card at a time, and a 25th tap
        // changes nothing.
        for (int i = 0; i < 24; i++) {
            tapStock();
        }
        assertEquals(24, pile(13).size());
        tapStock();
        assertEquals(0, pile(14).size());
        assertEquals(24, pile(13).size());
    }

    @Test
    public void standardDraw3RecyclesWithoutLimitInStockOrder() {
        Game.settings.setDrawCount("3");
        start();
        // A snapshot of the stock, whose last element is the top card.
        ArrayList<Card> stock = new ArrayList<>(pile(14).cards);
        for (int recycle = 0; recycle < 3; recycle++) {
            tapStock();
            // The first draw takes cards 23, 22 and 21, so the last card drawn (21) tops pile 13
            // and card 22 tops pile 12: a draw-3 waste spreads over piles 11 to 13.
            assertSame(stock.get(21), pile(13).getTopCard());
            assertSame(stock.get(22), pile(12).getTopCard());
            // One draw plus seven more takes 8 × 3 = 24 cards, so the next tap recycles and must
            // restore the snapshot face down.
            for (int i = 0; i < 7; i++) {
                tapStock();
            }
            tapStock();
            assertEquals(stock, pile(14).cards);
            assertFalse(pile(14).getTopCard().isFaceUp());
        }
    }
}
