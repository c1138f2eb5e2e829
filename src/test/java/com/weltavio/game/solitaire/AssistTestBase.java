/*
 * Positions cards straight on the app's piles for the assist tests, then gives the app time to lay
 * them out. Piles are used by index: 0 to 6 the tableau, 7 to 10 the foundations, 14 the stock.
 * The usual order is clearTable() or foundations(), then put() calls, then layout(), so card views
 * match the piles before anything is touched. passes() and waitFor() step the main looper one task
 * at a time: the first catches a card mid-animation, the second waits for a background result.
 */
package com.weltavio.game.solitaire;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;

import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.cards.Pile;
import com.weltavio.solitaire.card.games.free.R;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Arranges positions with the app's own Pile/Card methods for the hint, solver and win tests. */
public abstract class AssistTestBase extends GameTestBase {
    /** A card by code, e.g. "KS", "TH", "AC". */
    static Card c(String code) {
        // Cards are indexed suit by suit, clubs first: "KS" is spade index 2 times 13 plus king
        // index 12, so card 38. Codes must use exactly these letters, since indexOf gives -1 for
        // any other.
        return Game.cards["CHSD".indexOf(code.charAt(1)) * 13 + "A23456789TJQK".indexOf(code.charAt(0))];
    }

    /**
     * Cards are added in the given order, so the last code becomes the pile's top card; each is
     * taken from wherever it lies before it goes on.
     */
    static void put(int pile, boolean faceUp, String... codes) {
        for (String code : codes) {
            Card card = c(code);
            card.removeFromPile();
            pile(pile).addCard(card, false);
            if (faceUp) {
                card.turnFaceUp();
            } else {
                card.turnFaceDown();
            }
        }
    }

    /** Every card goes face down to the stock. */
    static void clearTable() {
        // Afterwards every card is on the stock face down, in Game.cards order.
        for (Card card : Game.cards) {
            card.removeFromPile();
            pile(14).addCard(card, false);
            card.turnFaceDown();
        }
    }

    /** Each suit up to the given rank on its foundation (7 C, 8 H, 9 S, 10 D), the rest on the stock. */
    static void foundations(int clubs, int hearts, int spades, int diamonds) {
        // Example: foundations(13, 12, 11, 12) leaves only the king of hearts, the queen and king
        // of spades and the king of diamonds on the stock, for a test to place.
        clearTable();
        int[] top = {clubs, hearts, spades, diamonds};
        for (int suit = 0; suit < 4; suit++) {
            for (int rank = 0; rank < top[suit]; rank++) {
                // Rank indexes 0 to top-1 run from the ace upward, so a top of 7 ends with the
                // seven.
                put(7 + suit, true, "A23456789TJQK".charAt(rank) + "" + "CHSD".charAt(suit));
            }
        }
    }

    /** Lays the table out through the app and lets the cards reach their places. */
    void layout() {
        // The activity is relaid out before each pile, then a second of looper time lets the card
        // views settle; positions read earlier may be stale.
        activity.relayout();
        for (Pile pile : Game.piles) {
            pile.relayout();
        }
        idle(1000);
    }

    /** Runs the main looper task by task for the given time; true if the card's view passed the point. */
    static boolean passes(Card card, PointF point, long millis) {
        // Single tasks are run instead of idling through the whole span, so a frame where the card
        // passes the point is seen even when it ends elsewhere. Within one pixel on both axes
        // counts, and the loop stops at the deadline or after 5000 tasks.
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + millis;
        boolean passed = false;
        for (int i = 0; i < 5000 && SystemClock.uptimeMillis() < end; i++) {
            looper.runOneTask();
            passed |= Math.abs(card.view.getX() - point.x) < 1 && Math.abs(card.view.getY() - point.y) < 1;
        }
        return passed;
    }

    /** Runs the main looper task by task until the condition holds (background threads post to it). */
    static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // Uses wall-clock time because the awaited work runs on another thread. The 2 ms sleep
        // gives that thread real time, and each pass runs one main task so what it posts gets
        // handled. The condition's last value is returned, so it can still hold at the deadline.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(2);
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return condition.getAsBoolean();
    }

    /** A long press on the hint button; returns once the solver's answer is applied. */
    boolean longPressHint() throws InterruptedException {
        // The dialog before the press is kept so that an older progress dialog is not taken for
        // the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.mainButtonHint).performLongClick();
        if (!waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof ProgressDialog, 1000)) {
            // No new progress dialog within a second means the long press started nothing.
            return false;
        }
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closing, within 30 seconds, is taken as the answer being applied.
        return waitFor(() -> !progress.isShowing(), 30000);
    }
}
