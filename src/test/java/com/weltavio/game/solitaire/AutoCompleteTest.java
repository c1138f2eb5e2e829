/*
 * Builds a table where the queen of spades is dragged onto the king of diamonds, turning up the
 * king of hearts beneath it. The auto-complete button, hidden before, must then show. Pressing it
 * must fill all four foundations to thirteen, open the won dialog and count one win.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.view.View;

import com.weltavio.game.solitaire.ui.dialog.WonDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AutoCompleteTest extends AssistTestBase {
    @Test
    public void buttonPlaysEveryCardHomeThenTheWin() {
        start();
        foundations(13, 12, 11, 12);
        put(0, false, "KH");
        put(0, true, "QS");
        put(1, true, "KD");
        put(2, true, "KS");
        layout();
        assertEquals(View.GONE, activity.autoCompleteButton.getVisibility());
        drag(c("QS"), pile(1));
        idle(1000);
        assertEquals(View.VISIBLE, activity.autoCompleteButton.getVisibility());
        activity.autoCompleteButton.performClick();
        idle(5000);
        for (int f = 7; f <= 10; f++) {
            assertEquals(13, pile(f).size());
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof WonDialog);
        assertEquals(1, Game.settings.getGamesWon());
    }
}
