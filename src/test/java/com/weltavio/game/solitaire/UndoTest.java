/*
 * Checks the undo button and one undo of a drag. The button starts disabled at half alpha and
 * becomes enabled at full alpha once a move exists. Dragging 8H, with 7S on top of it, onto 9S
 * scores 5. The undo puts both cards back on pile 0 above 2C, turns 2C face down again and leaves
 * the score at −5, which is the 5 taken back plus a 5-point penalty.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.view.View;

import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;

public class UndoTest extends PlayTestBase {
    @Test
    public void undoTakesBackMoveFlipAndScoreWithPenalty() {
        start();
        View undo = activity.findViewById(R.id.mainButtonUndo);
        assertEquals(0.5f, undo.getAlpha(), 0.01f);
        assertFalse(undo.isEnabled());
        clearTable();
        put(0, 1, "2C", "8H", "7S");
        put(1, 0, "9S");
        layout();
        drag(c("8H"), pile(1));
        assertEquals("Score:  5", score());
        assertEquals(1f, undo.getAlpha(), 0.01f);
        assertTrue(undo.isEnabled());

        undo.performClick();
        idle(2000);
        assertEquals(3, pile(0).size());
        assertSame(c("7S"), pile(0).getTopCard());
        assertSame(c("9S"), pile(1).getTopCard());
        assertFalse(c("2C").isFaceUp());
        // 7S's view returns to pile 0's third slot, to within half a pixel.
        assertEquals(pile(0).getCardPosition(2).y, c("7S").view.getY(), 0.5f);
        assertEquals("Score:  -5", score());
        // The move counter reads 2, because the drag and the undo each count.
        assertEquals("2", activity.stepText.getText().toString());
        assertEquals(0.5f, undo.getAlpha(), 0.01f);
        assertFalse(undo.isEnabled());
    }
}
