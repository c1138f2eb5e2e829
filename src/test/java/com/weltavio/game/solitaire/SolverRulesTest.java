/*
 * Checks that a solver-made winnable deal is dealt in the intended order and that the solver's
 * moves, played by the app's own rules, win it. The same check covers the hint solver's answer
 * from halfway through the game. target() turns a move token into a pile, and play() applies one
 * move string with card moves checked by Game.table. A second test checks that the hint finds the
 * draw-3 waste top on pile 12 when pile 13 is empty.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.weltavio.game.solitaire.cache.StringTable;
import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.cards.Pile;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;

public class SolverRulesTest extends AssistTestBase {
    /** A tableau digit or a suit letter (the foundation holding that suit, else the first empty). */
    static Pile target(char token) {
        // Digits '1' to '7' map to piles 0 to 6.
        if (token >= '1' && token <= '7') {
            return pile(token - '1');
        }
        // A suit letter first picks the foundation (7 to 10) whose top card has that suit, then
        // the first empty foundation, and null if neither exists.
        for (int i = 7; i <= 10; i++) {
            if (!pile(i).isEmpty() && pile(i).getTopCard().suitName.equals("" + token)) {
                return pile(i);
            }
        }
        for (int i = 7; i <= 10; i++) {
            if (pile(i).isEmpty()) {
                return pile(i);
            }
        }
        return null;
    }

    /** Plays one solver move by the app's rules: the waste top is the highest waste pile holding cards. */
    static void play(String move) {
        if (move.equals("DR") || move.equals("NEW")) {
            // "NEW" must meet an empty stock and "DR" a non-empty one; both then go through
            // dealFromStock.
            assertEquals(move, move.equals("NEW"), pile(14).isEmpty());
            Game.table.dealFromStock();
            return;
        }
        Pile from = pile(13);
        // The search starts at 13 and steps down while empty, stopping at 11: if 13 and 12 are
        // empty, from is pile 11.
        for (int i = 13; i > 11 && from.isEmpty(); i--) {
            from = pile(i - 1);
        }
        if (move.charAt(0) != 'W') {
            from = target(move.charAt(0));
        }
        // Four-character moves such as "37-3" give the card count in their last character; all
        // others move one card.
        int count = move.length() == 4 ? move.charAt(3) - '0' : 1;
        Card card = from.get(from.size() - count);
        Pile to = target(move.charAt(1));
        // The app's rules must accept the move before the cards are moved by hand.
        assertTrue(move, Game.table.canMove(card) && Game.table.isValidMove(to, card));
        // The sublist is copied because removeFromPile changes from.cards while the loop runs.
        for (Card moved : new ArrayList<>(from.cards.subList(from.size() - count, from.size()))) {
            moved.removeFromPile();
            to.addCard(moved, false);
        }
        // Only a tableau pile turns its newly exposed card face up; the waste and the foundations
        // stay as they are.
        if (from.getId() <= 6 && !from.isEmpty()) {
            from.getTopCard().turnFaceUp();
        }
    }

    @Test
    public void solverDealIsDealtAsMeantAndSolverMovesWin() {
        start();
        Game.settings.setDrawCount("3");
        String game = NativeSolver.createWinnableGame(20240601, 10, 3, false);
        String[] parts = game.split(";");
        assertEquals(2, parts.length);
        // The deal is 52 two-character card codes, and the part after ';' is the move list.
        assertTrue(parts[0].matches("([A2-9TJQK][CHSD]){52}"));
        HashSet<Integer> ids = new HashSet<>();
        for (int i = 0; i < 52; i++) {
            ids.add(NativeSolver.cardIndex(parts[0].substring(2 * i, 2 * i + 2)));
        }
        // Fifty-two distinct indices prove that the deal uses each card exactly once.
        assertEquals(52, ids.size());
        String[] moves = parts[1].split(" ");
        for (String move : moves) {
            assertTrue(move, move.matches("DR|NEW|W[1-7CHSD]|[1-7][1-7CHSD]|[1-7][1-7]-[2-9]|[CHSD][1-7]"));
        }

        // No table deal left unplayed: the winnable-game menu takes the solver's saved deal.
        StringBuilder played = new StringBuilder(",");
        // This builds ",0,1,2,...," with every table index, so the menu has no unplayed table deal
        // left.
        for (int i = 0; i < StringTable.encodedStrings.length; i++) {
            played.append(i).append(',');
        }
        Game.settings.putString("playedGames_3", played.toString());
        activity.findViewById(R.id.mainButtonRestart).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The lock on pendingGames is held while the five slots are written and the menu is
        // clicked, so code synchronized on the same object can't change the slots in between.
        synchronized (NativeSolver.pendingGames) {
            for (int i = 0; i < 5; i++) {
                Game.settings.putString("savedWinnableGame_3_0_" + i, game);
            }
            menu.findViewById(R.id.tv_new_winnable_game).performClick();
        }
        idle(3000);
        for (int i = 0, column = 0; i < 52; i++) {
            Card card = Game.cards[NativeSolver.cardIndex(parts[0].substring(2 * i, 2 * i + 2))];
            if (i < 28) {
                // The column advances when i reaches c(c+1)/2 + c + 1, that is, at i = 1, 3, 6 and
                // so on; for example i = 4 gives column 2 at position 4 - 3 = 1.
                column += i == column * (column + 1) / 2 + column + 1 ? 1 : 0;
                assertSame(pile(column).get(i - column * (column + 1) / 2), card);
            } else {
                // Cards 28 to 51 go to the stock in order, at position i - 28.
                assertSame(pile(14).get(i - 28), card);
            }
        }
        // Only the first half of the moves is played, so the game is still unfinished when the
        // hint solver takes over.
        for (int i = 0; i < moves.length / 2; i++) {
            play(moves[i]);
        }
        assertFalse(Game.table.isComplete());
        // The hint solver reads the position as the app encodes it, and its answer wins from there.
        String rest = Game.hint.solverHandler.solve(30);
        // The hint solver's answer starts with ';', and the moves come after it.
        assertTrue(rest.startsWith(";"));
        for (String move : rest.substring(1).split(" ")) {
            play(move);
        }
        assertTrue(Game.table.isComplete());
    }

    /** A draw-3 game whose waste top lies on pile 12, after the draw setting went back to 1. */
    @Test
    public void solverHintTakesTheWasteTopBelowPile13() throws Exception {
        start();
        Game.settings.setDrawCount("3");
        activity.findViewById(R.id.mainButtonRestart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_new_game).performClick();
        idle(3000);
        // With the deal drawn for three and the setting back at 1, pile 12 still holds the waste
        // top while pile 13 is empty.
        Game.settings.setDrawCount("1");
        foundations(13, 13, 13, 8);
        put(11, true, "JD", "TD", "9D", "KD");
        put(12, true, "QD");
        layout();
        // Only a recycle gets on.
        assertTrue(longPressHint());
        // QD moving to the stock's first slot is a recycle, the only move that helps.
        assertTrue(passes(c("QD"), pile(14).getCardPosition(0), 1500));
        idle(1000);
        put(12, true, "9D");
        layout();
        assertTrue(longPressHint());
        // After 9D is put on pile 12, the hint plays it to the ninth slot of foundation pile 10.
        assertTrue(passes(c("9D"), pile(10).getCardPosition(8), 1500));
    }
}
