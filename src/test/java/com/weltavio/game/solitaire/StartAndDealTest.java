/*
 * Checks the first deal on a fresh start. The seven columns hold 1 to 7 cards with only their tops
 * face up, the foundations are empty, and the stock keeps 24 cards. The test also checks that each
 * card's id is its index in Game.cards.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import com.weltavio.game.solitaire.cards.Card;

import org.junit.Test;

public class StartAndDealTest extends GameTestBase {
    @Test
    public void firstStartDealsKlondike() {
        start();
        for (int column = 0; column < 7; column++) {
            assertEquals(column + 1, pile(column).size());
            for (int i = 0; i < column; i++) {
                assertFalse(pile(column).get(i).isFaceUp());
            }
            assertTrue(pile(column).getTopCard().isFaceUp());
        }
        for (int f = 7; f <= 10; f++) {
            assertTrue(pile(f).isEmpty());
        }
        assertEquals(24, pile(14).size());
        for (Card card : Game.cards) {
            // Every card's id must point back to that same card in Game.cards.
            assertEquals(Game.cards[card.getId()], card);
        }
    }
}
