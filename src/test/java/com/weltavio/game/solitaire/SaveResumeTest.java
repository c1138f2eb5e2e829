/*
 * Makes one real change to the game, leaves the app, starts it again and checks that the board,
 * the score and step text, the clock and the undo history all survive. movable() finds a card with
 * a legal move so the last action can be a move when one exists. `before` always holds the board
 * just before the last action, so one undo must bring it back.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.util.RegionUtils;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;

public class SaveResumeTest extends GameTestBase {
    private String screen() {
        return activity.scoreText.getText() + " " + activity.stepText.getText();
    }

    /** The first top card (waste, then tableau) that has a legal move. */
    private static Card movable() {
        // The waste (pile 13) is tried first, then columns 0 to 6; a card needs to be face up and
        // have a move from Game.table.findMove.
        for (int i : new int[]{13, 0, 1, 2, 3, 4, 5, 6}) {
            Card top = pile(i).getTopCard();
            if (top != null && top.isFaceUp() && Game.table.findMove(top) != null) {
                return top;
            }
        }
        return null;
    }

    @Test
    public void leavingAndComingBackKeepsTheGame() throws InterruptedException {
        start();
        String before = board();
        tap(pile(14).getTopCard().view);
        // Up to 23 more draws are made until some card can move, and `before` is updated before
        // each tap so it stays one action behind.
        for (int i = 0; i < 23 && movable() == null; i++) {
            before = board();
            tap(pile(14).getTopCard().view);
        }
        Card card = movable();
        // If no card can move after all the draws, the last action stays a draw.
        if (card != null) {
            before = board();
            tap(card.view);
        }
        Thread.sleep(2000); // the game clock runs on the wall clock
        controller.pause();
        idle(1000);
        String after = board();
        String shown = screen();
        long time = Game.timer.getElapsed();
        assertNotEquals(before, after);
        // After a 2-second sleep the elapsed value must be at least 2.
        assertTrue(time >= 2);
        controller.stop().destroy();

        // The new activity must restore everything from what was saved when the old one was paused
        // and destroyed.
        start();
        assertEquals(after, board());
        assertEquals(shown, screen());
        assertEquals(RegionUtils.formatTime(time), activity.timeText.getText().toString());
        activity.findViewById(R.id.mainButtonUndo).performClick();
        idle(2000);
        assertEquals(before, board());
    }
}
