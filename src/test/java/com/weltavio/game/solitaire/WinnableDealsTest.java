/*
 * Waits up to 60 s for the solver to fill the five saved winnable-deal slots of draw 1. It then
 * switches to draw 3 through the settings row, checks that the draw mode is now "3", and waits
 * again for that mode's five slots.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WinnableDealsTest extends AssistTestBase {
    /**
     * The keys are savedWinnableGame_<draw>_0_0 through _0_4. A slot counts only if it holds 52
     * two-character cards (rank A, 2–9, T, J, Q or K, then suit C, H, S or D), then ';', then at
     * least one more character.
     */
    static boolean slotsFilled(int draw) {
        for (int i = 0; i < 5; i++) {
            if (!Game.settings.getString("savedWinnableGame_" + draw + "_0_" + i).matches("([A2-9TJQK][CHSD]){52};.+")) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void solverFillsTheSlotsOfEachDrawMode() throws Exception {
        start();
        assertTrue(waitFor(() -> slotsFilled(1), 60000));
        activity.findViewById(R.id.mainButtonSettings).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.v_cards_number).performClick();
        assertEquals("3", Game.settings.getDrawMode());
        assertTrue(waitFor(() -> slotsFilled(3), 60000));
    }
}
