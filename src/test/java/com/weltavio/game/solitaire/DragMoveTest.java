/*
 * Drags cards with real touch events. The eight of hearts, with the seven of spades on it, moves
 * onto the nine of spades, turning up the two of clubs and scoring 5 in one step. The six of
 * spades does not fit on the seven, so it snaps back with no score change and plays the refusal
 * tone.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.media.ToneGenerator;

import org.junit.Test;
import org.robolectric.shadows.ShadowToneGenerator;

public class DragMoveTest extends PlayTestBase {
    @Test
    public void legalDropMovesFlipsAndScoresIllegalGoesBack() {
        start();
        clearTable();
        put(0, 1, "2C", "8H", "7S");
        put(1, 0, "9S");
        put(2, 0, "6S");
        layout();
        drag(c("8H"), pile(1));
        assertEquals(3, pile(1).size());
        assertSame(c("7S"), pile(1).getTopCard());
        // The moved top card's view must sit at the pile's third slot, within half a pixel.
        assertEquals(pile(1).getCardPosition(2).y, c("7S").view.getY(), 0.5f);
        assertEquals(1, pile(0).size());
        assertTrue(c("2C").isFaceUp());
        assertEquals("Score:  5", score());
        assertEquals("1", activity.stepText.getText().toString());

        // The six's place is saved so its return can be checked.
        float x = c("6S").view.getX();
        float y = c("6S").view.getY();
        drag(c("6S"), pile(1));
        assertSame(c("6S"), pile(2).getTopCard());
        assertEquals(3, pile(1).size());
        assertEquals(x, c("6S").view.getX(), 0.5f);
        assertEquals(y, c("6S").view.getY(), 0.5f);
        assertEquals("Score:  5", score());
        assertTrue(ShadowToneGenerator.getPlayedTones().stream().anyMatch(t -> t.type() == ToneGenerator.TONE_PROP_NACK));
    }
}
