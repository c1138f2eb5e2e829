package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import org.junit.Test;

public class TimerScoreTest extends PlayTestBase {
    private String time() {
        return activity.timeText.getText().toString();
    }

    /**
     * Wraps InterruptedException in an AssertionError, so an interrupt fails the test and the test
     * method needs no throws clause.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void timeScoreAndMovesShownStandardAndVegas() {
        start();
        assertEquals("0:00", time());
        assertEquals("Score:  0", score());
        assertEquals("0", activity.stepText.getText().toString());
        clearTable();
        put(13, 0, "AH");
        layout();
        tap(c("AH").view);
        assertSame(c("AH"), pile(7).getTopCard());
        assertEquals("Score:  10", score());
        assertEquals("1", activity.stepText.getText().toString());
        // The clock reads the wall clock, which the looper's idle time does not move.
        sleep(1100);
        idle(1000);
        // After at least 1.1 s of real time, the clock shows one to nine seconds.
        assertTrue(time(), time().matches("0:0[1-9]"));

        Game.settings.setVegasMode(true);
        newGameFromMenu();
        assertEquals("0:00", time());
        // A Vegas game starts at $ -52 before any move.
        assertEquals("Score: $ -52", score());
        assertEquals("0", activity.stepText.getText().toString());
        clearTable();
        put(13, 0, "AS");
        layout();
        tap(c("AS").view);
        // The ace adds 5 in Vegas: -52 + 5 = -47.
        assertEquals("Score: $ -47", score());
        assertEquals("1", activity.stepText.getText().toString());
    }
}
