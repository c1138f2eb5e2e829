/*
 * Checks two hidden settings entries opened by five quick taps. A tap on the title prompts for a
 * deal number and deals that precomputed game. A tap on the end-animation entry prompts for an
 * animation number and plays it, ending in the won dialog. The second test shows that slow taps
 * open nothing, and that text which is no number keeps both the deal and the prompt.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;

import com.weltavio.game.solitaire.ui.dialog.InputDialog;
import com.weltavio.game.solitaire.ui.dialog.WonDialog;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HiddenEntriesTest extends MenuTestBase {
    /** Taps a settings view five times; returns the latest dialog. */
    private Dialog fiveTaps(int id) {
        // The taps go straight to the view with no looper time between them, so they count as
        // quick.
        Dialog settings = menu(R.id.mainButtonSettings);
        for (int i = 0; i < 5; i++) {
            settings.findViewById(id).performClick();
        }
        return dialog();
    }

    private static void enter(Dialog input, String text) {
        ((EditText) input.findViewById(R.id.et_input)).setText(text);
        click(input, R.id.tv_confirm);
    }

    @Test
    public void fiveTapsPlayANumberedDealAndANumberedWinAnimation() {
        start();
        Dialog input = fiveTaps(R.id.tv_title);
        assertTrue(input instanceof InputDialog);
        // The prompt comes prefilled with the current game id and "_1".
        assertEquals(Game.dealer.getGameId() + "_1", ((InputDialog) input).getInputText());
        enter(input, "7");
        idle(3000);
        assertFalse(input.isShowing());
        // The table must match precomputed deal 7, compared card by card in deal() order.
        assertEquals(deal(NativeSolver.getPrecomputedGame(7, 1, 0)), deal());

        input = fiveTaps(R.id.tv_end_animation);
        assertTrue(input instanceof InputDialog);
        // Animation 0 is the square of 40 cards; the other 12 wait off screen.
        enter(input, "0");
        idle(1000);
        assertFalse(input.isShowing());
        for (int i = 0; i < 52; i++) {
            // A card view with x below 0 counts as off screen: the first 40 cards must be on
            // screen and the last 12 off.
            assertEquals(i < 40, Game.cards[i].view.getX() >= 0);
        }
        idle(5000);
        assertTrue(dialog() instanceof WonDialog);
    }

    @Test
    public void slowTapsOpenNothingAndABadNumberKeepsThePrompt() {
        start();
        Dialog settings = menu(R.id.mainButtonSettings);
        for (int i = 0; i < 4; i++) {
            settings.findViewById(R.id.tv_title).performClick();
        }
        // 3.1 seconds of looper time before the fifth tap keeps the five from counting together,
        // so settings stays the latest dialog.
        idle(3100);
        settings.findViewById(R.id.tv_title).performClick();
        assertSame(settings, dialog());
        assertTrue(settings.isShowing());
        settings.dismiss();

        // The deal is saved to show that the refused entry dealt nothing.
        String before = deal();
        Dialog input = fiveTaps(R.id.tv_title);
        // The prefilled "<deal>_<draw>" is no number: its error is shown and the prompt stays.
        String prefilled = ((InputDialog) input).getInputText();
        enter(input, prefilled);
        assertTrue(input.isShowing());
        // The error toast quotes the refused text.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(prefilled));
        assertEquals(before, deal());
        click(input, R.id.tv_cancel);
        assertFalse(input.isShowing());
    }
}
