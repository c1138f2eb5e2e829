/*
 * Helpers for the screen's buttons and dialogs: each click gets half a second of looper time and
 * returns the latest dialog, so a button and the dialog it opens chain together. Deals are read as
 * comma-separated card ids, from the table or from a game string, so the two can be compared.
 * win() sets up a table one tap from the win.
 */
package com.weltavio.game.solitaire;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Menu buttons and dialogs of the game screen, for the menu, settings, theme and statistics tests. */
public abstract class MenuTestBase extends PlayTestBase {
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks a button of the game screen; returns the dialog it opened. */
    Dialog menu(int button) {
        activity.findViewById(button).performClick();
        idle(500);
        return dialog();
    }

    /** Clicks a view of a dialog; returns the latest dialog. */
    static Dialog click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(500);
        return dialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Measures and lays out a dialog window, so that its pager pages and lists get their rows. */
    static void layoutDialog(Dialog dialog) {
        // Two passes, since lists and pager pages filled during the first layout need a second
        // measure; the width is fixed at 1080 and the height at most 1920.
        for (int i = 0; i < 2; i++) {
            idle(200);
            View root = dialog.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());
        }
    }

    /** Card ids of the tableau and the stock, bottom card first. */
    static String deal() {
        StringBuilder ids = new StringBuilder();
        // Tableau piles 0 to 6 then the stock, 14, skipping foundations and waste, so a fresh deal
        // gives all 52 ids.
        for (int p : new int[]{0, 1, 2, 3, 4, 5, 6, 14}) {
            for (int i = 0; i < pile(p).size(); i++) {
                ids.append(pile(p).get(i).getId()).append(',');
            }
        }
        return ids.toString();
    }

    /** The same ids from a "<deal>;<moves>;<id>" game string. */
    static String deal(String game) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < 52; i++) {
            // Two characters a card over the first 52 cards; whatever follows the deal is ignored.
            ids.append(NativeSolver.cardIndex(game.substring(2 * i, 2 * i + 2))).append(',');
        }
        return ids.toString();
    }

    /** All cards on the foundations but the king of hearts, which a tap then plays: the win. */
    void win() {
        clearTable();
        for (int suit = 0; suit < 4; suit++) {
            for (int rank = 0; rank < 13; rank++) {
                // Each suit goes ace to king onto foundation 7 plus its index. The king of hearts
                // goes face up to pile 0 instead.
                put(suit == 1 && rank == 12 ? 0 : 7 + suit, c("A23456789TJQK".charAt(rank) + "" + "CHSD".charAt(suit)), true);
            }
        }
        layout();
        tap(c("KH").view);
    }

    static int waste() {
        // Piles 11 to 13 together make the waste.
        return pile(11).size() + pile(12).size() + pile(13).size();
    }
}
