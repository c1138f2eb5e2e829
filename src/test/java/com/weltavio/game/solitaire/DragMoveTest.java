package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.view.animation.Animation;

import org.junit.Test;

public class DragMoveTest extends PlayTestBase {
    @Test
    public void dragMovesCardsFlipsAndScores() {
        start();
        clearTable();
        put(0, 1, "2C", "8H", "7S");
        put(1, 0, "9S");
        put(2, 0, "6S");
        layout();
        System.out.println("score0=" + score() + " x=" + c("8H").view.getX()+","+c("8H").view.getY() + " w=" + c("8H").view.getWidth());
        drag(c("8H"), pile(1));
        System.out.println("p1=" + pile(1).size() + " p0=" + pile(0).size() + " score=" + score() + " steps=" + activity.stepText.getText());
        assertEquals(3, pile(1).size());
        assertSame(c("7S"), pile(1).getTopCard());
        assertTrue(c("2C").isFaceUp());
        assertEquals(c("7S").view.getY(), pile(1).getCardPosition(2).y, 0.5f);
        float x = c("6S").view.getX();
        float y = c("6S").view.getY();
        drag(c("6S"), pile(1));
        assertSame(c("6S"), pile(2).getTopCard());
        assertEquals(x, c("6S").view.getX(), 0.5f);
        assertEquals(y, c("6S").view.getY(), 0.5f);
    }
}
