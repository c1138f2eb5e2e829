/*
 * Checks that undo reverses a move's points and, in standard scoring, also takes a 5-point
 * penalty, while Vegas undo only reverses the points. Trace of the standard test: the foundation
 * move scores 10; undoing it gives 10 − 10 − 5 = −5; undoing the draw, which scored 0, gives −5 −
 * 5 = −10. The move counter reads 4 at the end, because both moves and both undos are counted.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;

import java.util.ArrayList;

public class UndoRulesTest extends PlayTestBase {
    /**
     * The 2 s idle lets the undo animation finish before pile contents and positions are checked.
     */
    private void undo() {
        activity.findViewById(R.id.mainButtonUndo).performClick();
        idle(2000);
    }

    @Test
    public void undoStepsBackThroughDrawAndFoundationMove() {
        Game.settings.setDrawCount("3");
        start();
        clearTable();
        put(0, 0, "AH");
        layout();
        // The copy keeps the stock order from before the draw, so the undo can be checked to
        // restore the exact same order.
        ArrayList<Card> stock = new ArrayList<>(pile(14).cards);
        tapStock();
        tap(c("AH").view);
        assertEquals("Score:  10", score());
        undo();
        assertSame(c("AH"), pile(0).getTopCard());
        assertEquals("Score:  -5", score());
        undo();
        assertEquals(stock, pile(14).cards);
        // Undoing the draw turns the cards face down again and empties waste pile 13.
        assertFalse(pile(14).getTopCard().isFaceUp());
        assertTrue(pile(13).isEmpty());
        assertEquals("Score:  -10", score());
        assertEquals("4", activity.stepText.getText().toString());
    }

    @Test
    public void vegasUndoHasNoPenalty() {
        Game.settings.setVegasMode(true);
        start();
        clearTable();
        put(13, 0, "AS");
        layout();
        tap(c("AS").view);
        assertEquals("Score: $ -47", score());
        undo();
        assertSame(c("AS"), pile(13).getTopCard());
        // Vegas undo only takes back the ace's 5 points: -47 goes back to -52, with no penalty.
        assertEquals("Score: $ -52", score());
    }
}
