/*
 * Static helpers that put chosen cards on chosen piles with the app's own Pile and Card methods,
 * then lay the table out again. The pile numbers used are 14 for the stock, 13 for the waste, 7 to
 * 10 for the foundations and 0 to 6 for the tableau. Subclasses clear the table, place cards with
 * put, and then call layout() before tapping or dragging.
 */
package com.weltavio.game.solitaire;

import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.cards.Pile;
import com.weltavio.solitaire.card.games.free.R;

import org.robolectric.shadows.ShadowDialog;

/** Arranges a position with the app's own Pile/Card methods. */
public abstract class PlayTestBase extends GameTestBase {
    /** A card by code, e.g. "KS", "TH", "AC". */
    static Card c(String code) {
        // The index is the suit's position in "CHSD" times 13 plus the rank's position; for
        // example "TH" gives 1 * 13 + 9 = 22, which assumes Game.cards is in that order.
        return Game.cards["CHSD".indexOf(code.charAt(1)) * 13 + "A23456789TJQK".indexOf(code.charAt(0))];
    }

    /** Every card goes face down to the stock. */
    static void clearTable() {
        for (Card card : Game.cards) {
            put(14, card, false);
        }
    }

    static void put(int pile, Card card, boolean faceUp) {
        // The card is taken off its current pile first, so it never sits on two piles at once.
        card.removeFromPile();
        pile(pile).addCard(card, false);
        // The face is set after the card is added, so the state chosen here is the one that stays.
        if (faceUp) {
            card.turnFaceUp();
        } else {
            card.turnFaceDown();
        }
    }

    /** Puts the cards on a pile, the first `down` of them face down. */
    static void put(int pile, int down, String... codes) {
        for (int i = 0; i < codes.length; i++) {
            // Cards at index down and above are face up; put(2, 1, "5C", "AD") puts 5C face down
            // and AD face up on it.
            put(pile, c(codes[i]), i >= down);
        }
    }

    /** Lays the table out through the app and lets the cards reach their places. */
    void layout() {
        // The activity and then every pile are laid out again, and idle(2000) lets the card views
        // finish moving before tests read positions.
        activity.relayout();
        for (Pile pile : Game.piles) {
            pile.relayout();
        }
        idle(2000);
    }

    /** Restart button, then "new game" in its dialog. */
    void newGameFromMenu() {
        activity.findViewById(R.id.mainButtonRestart).performClick();
        idle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_new_game).performClick();
        idle(3000);
    }

    void tapStock() {
        // An empty stock has no top card, so its pile view is tapped instead, which recycles the
        // waste.
        tap(pile(14).isEmpty() ? pile(14).view : pile(14).getTopCard().view);
    }

    String score() {
        return activity.scoreText.getText().toString();
    }
}
