/*
 * With two wands, the wand plays the one useful move, the seven of spades onto the eight of
 * hearts, turning up the two of clubs and leaving one wand. With half a wand it opens the points
 * dialog and spends nothing.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.weltavio.game.solitaire.ui.dialog.PointsDialog;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MagicWandTest extends AssistTestBase {
    @Test
    public void wandPlaysTheBestMoveOrOffersPoints() {
        start();
        Game.settings.setWandCount(2);
        clearTable();
        put(0, false, "2C");
        put(0, true, "7S");
        put(1, true, "8H");
        layout();
        TextView count = activity.findViewById(R.id.tv_magic_wand_count);
        activity.findViewById(R.id.v_magic_wand).performClick();
        idle(3000);
        assertSame(c("7S"), pile(1).getTopCard());
        assertTrue(c("2C").isFaceUp());
        assertEquals("1", count.getText().toString());

        // 0.5 is less than one wand, so the count must stay exactly 0.5.
        Game.settings.setWandCount(0.5f);
        activity.findViewById(R.id.v_magic_wand).performClick();
        idle(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PointsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0.5f, Game.settings.getWandCount(), 0f);
    }
}
