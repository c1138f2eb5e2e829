/*
 * Calls the game index generator directly with a last game time and a number of hands played. It
 * checks that the index falls in the expected half-open range and that settings stores the chosen
 * area. The generator is shared state, so a level change needs reload() and must be undone at the
 * end.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import com.weltavio.game.solitaire.cache.GameIndexGenerator;

import org.junit.Test;

public class LevelAreaRulesTest extends GameTestBase {
    private static void assertPicks(int from, int to, String area, int lastGameTime, int handsPlayed) {
        // Indexes must fall in from up to, not including, to.
        int index = GameIndexGenerator.getInstance().generateGameIndex(lastGameTime, handsPlayed);
        assertTrue(index + " not in " + from + ".." + to, index >= from && index < to);
        assertEquals(area, Game.settings.getCurrentArea());
    }

    @Test
    public void areaAndSequenceFromRemoteConfigPickTheDeal() {
        start();
        // The first 8 hands stay in area A, whatever the time.
        assertPicks(0, 600, "A", 50, 7);
        // Later the time picks the area: B is (10, 30], its easy sequence "BBM".
        assertPicks(600, 1200, "B", 11, 8);
        assertPicks(1200, 2400, "B", 13, 8);
        assertPicks(2400, 3000, "E", 101, 8);
        // The advanced level plays area A as "AM", the medium one then hard range in D ("DHH").
        Game.settings.setLevel(3);
        // reload() makes the generator read the level just set.
        GameIndexGenerator.getInstance().reload();
        assertPicks(0, 600, "A", 1, 8);
        assertPicks(1200, 2400, "A", 2, 8);
        assertPicks(2400, 3000, "D", 62, 8);
        // Level 1 and a reload restore the shared generator for later tests.
        Game.settings.setLevel(1);
        GameIndexGenerator.getInstance().reload();
    }
}
