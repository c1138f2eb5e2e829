/*
 * Rotates the device to landscape and checks that the board is laid out again. In portrait the
 * foundations stand in a row; in landscape they form a column beside the tableau, and the cards
 * are resized to match.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.content.res.Configuration;

import com.weltavio.game.solitaire.cards.Card;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RotateTest extends GameTestBase {
    @Test
    public void boardLaysItselfOutForLandscape() {
        start();
        assertEquals(pile(7).getY(), pile(8).getY(), 0.5f);
        assertTrue(pile(8).getX() > pile(7).getX());
        // The portrait width is kept so the landscape layout can be shown to compute a different
        // one.
        int portraitWidth = Card.cardWidth;

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        idle(2000);

        // Foundations now stand in a column at the side, the tableau beside them.
        assertEquals(pile(7).getX(), pile(8).getX(), 0.5f);
        assertTrue(pile(8).getY() > pile(7).getY());
        assertTrue(pile(0).getX() > pile(7).getX());
        assertNotEquals(portraitWidth, Card.cardWidth);
        // The top card's view follows its pile and takes the new width, so the card views are
        // resized too, not only the piles.
        Card top = pile(6).getTopCard();
        assertEquals(pile(6).getX(), top.view.getX(), 0.5f);
        assertEquals(Card.cardWidth, top.view.getLayoutParams().width);
    }
}
