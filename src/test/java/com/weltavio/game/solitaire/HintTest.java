/*
 * A hint tap, with the seven of spades free next to the eight of hearts, must slide the seven to
 * the eight's next slot and back. The seven stays on its pile, where it was. With the seven in the
 * stock instead no move is left, and the no-hint toast shows.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HintTest extends AssistTestBase {
    @Test
    public void hintMovesTheCardThereAndBackOrSaysNone() {
        start();
        clearTable();
        put(0, true, "7S");
        put(1, true, "8H");
        layout();
        float x = c("7S").view.getX();
        float y = c("7S").view.getY();
        activity.findViewById(R.id.mainButtonHint).performClick();
        // passes() catches the card at the slot mid-animation, since it ends back home.
        assertTrue(passes(c("7S"), pile(1).getCardPosition(1), 1500));
        idle(1000);
        assertSame(pile(0), c("7S").getPile());
        assertEquals(x, c("7S").view.getX(), 0.5f);
        assertEquals(y, c("7S").view.getY(), 0.5f);

        put(14, false, "7S");
        layout();
        activity.findViewById(R.id.mainButtonHint).performClick();
        idle(1000);
        assertEquals(activity.getString(R.string.dialog_no_hint_available), ShadowToast.getTextOfLatestToast());
    }
}
