/*
 * Builds a position where no card can move, draws the last stock card into it, and checks the
 * no-moves dialog that follows. The tests use it three ways: redeal restores the first deal, the
 * magic wand frees a buried ace, and the wand use survives a restart and can still be undone.
 * arrangeDeadEnd builds the board from Game.cards, and playIntoDeadEnd lays it out and draws the
 * final card. Every test calls start() first, so Game.cards and the piles exist.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.ui.dialog.NoMovableCardsDialog;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class NoMovesTest extends AssistTestBase {
    /** Red tops only, aces buried, one red five left on the stock: nothing moves once it is drawn. */
    static void arrangeDeadEnd() {
        // Only the first seven codes become tableau tops; "5D" is also skipped by the loop below,
        // so it stays face down in the stock where clearTable left it.
        List<String> kept = List.of("2H", "4H", "6H", "8H", "TH", "QH", "3D", "5D");
        clearTable();
        int column = 0;
        for (Card card : Game.cards) {
            // Rank is 1-based, so rank 1 of suit "C" gives "AC" and rank 13 gives "K".
            String code = "A23456789TJQK".charAt(card.getRank() - 1) + card.suitName;
            if (!kept.contains(code)) {
                // The other 44 cards go round-robin face down onto the seven columns: columns 0
                // and 1 get seven each and the rest get six.
                put(column++ % 7, false, code);
            }
        }
        for (int i = 0; i < 7; i++) {
            put(i, true, kept.get(i));
        }
    }

    /** Plays into the dead end: the stock's last card is drawn, then the dialog shows. */
    Dialog playIntoDeadEnd() {
        arrangeDeadEnd();
        layout();
        // Tapping the lone stock card moves it to the waste (pile 13), which empties the stock and
        // leaves nothing to play.
        tap(c("5D").view);
        idle(1000);
        assertSame(c("5D"), pile(13).getTopCard());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void dialogAfterTheLastMoveReplaysTheDeal() {
        start();
        // Each column is copied before the dead end is arranged, so the redeal can be checked
        // against the original deal.
        List<List<Card>> deal = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            deal.add(new ArrayList<>(pile(i).cards));
        }
        Dialog dialog = playIntoDeadEnd();
        assertTrue(dialog instanceof NoMovableCardsDialog);
        assertTrue(dialog.isShowing());
        for (int id : new int[] {R.id.tv_new_game, R.id.tv_new_winnable_game, R.id.v_magic_wand}) {
            assertTrue(dialog.findViewById(id).isShown());
        }
        // The wand count is cast to int, so the label is expected to end in, for example, "(3)".
        String wands = "(" + (int) Game.settings.getWandCount() + ")";
        assertTrue(((TextView) dialog.findViewById(R.id.tv_magic_wand)).getText().toString().endsWith(wands));
        dialog.findViewById(R.id.tv_redeal).performClick();
        idle(3000);
        assertFalse(dialog.isShowing());
        for (int i = 0; i < 7; i++) {
            assertEquals(deal.get(i), pile(i).cards);
        }
    }

    @Test
    public void dialogWandPlaysAFaceDownCard() {
        start();
        Game.settings.setWandCount(3);
        Dialog dialog = playIntoDeadEnd();
        assertTrue(dialog instanceof NoMovableCardsDialog);
        String before = board();
        // The wand takes exactly one card out of pile 0, so afterwards the pile is one shorter.
        int above = pile(0).size() - 1;
        dialog.findViewById(R.id.v_magic_wand).performClick();
        idle(3000);
        // Pile 7 is the first foundation; the ace leaves pile 0 and arrives face up.
        assertSame(pile(7), c("AC").getPile());
        assertTrue(c("AC").isFaceUp());
        assertEquals(above, pile(0).size());
        // The card now at the bottom of pile 0 sits at the pile's own Y within 1 px, so the pile
        // closed the gap the ace left.
        assertEquals(pile(0).getY(), pile(0).get(0).view.getY(), 1);
        // Three wands were set, and one use leaves two.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_magic_wand_count)).getText().toString());
        // Nothing else fits yet, so the dialog comes again.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoMovableCardsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Back closes the dialog; undo puts the ace back under the nine cards, face down.
        ShadowDialog.getLatestDialog().onBackPressed();
        activity.findViewById(R.id.mainButtonUndo).performClick();
        idle(2000);
        assertEquals(before, board());
    }

    @Test
    public void wandIsUndoneAfterComingBack() {
        start();
        Game.settings.setWandCount(3);
        Dialog dialog = playIntoDeadEnd();
        String before = board();
        dialog.findViewById(R.id.v_magic_wand).performClick();
        idle(3000);
        // Pause, stop and destroy end this activity, and the next start() builds a new one from
        // what was saved, so the undo history must persist.
        controller.pause();
        idle(1000);
        controller.stop().destroy();
        start();
        activity.findViewById(R.id.mainButtonUndo).performClick();
        idle(2000);
        assertEquals(before, board());
    }
}
