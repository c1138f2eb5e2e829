/*
 * Runs on the UI thread with the native solver's text and turns one token into a CardRef from a
 * source card to a target pile. The token is the first move of the text's second ';'-separated
 * field. A DR, NEW, W, digit or suit-letter token picks the source, and parseCard maps the target
 * character to a pile; any unparsed or unmatched case gives null. The result is shown as a hint,
 * or as a no-hint message, and the cycle is advanced through Game.hint.solverHandler.
 */
package com.weltavio.game.solitaire.handlers;

import android.text.TextUtils;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.cards.CardRef;
import com.weltavio.game.solitaire.cards.Pile;
import com.weltavio.game.solitaire.sound.Sound;
import com.weltavio.solitaire.card.games.free.R;

class SolutionApplier implements Runnable {
    final SolveThread thread;
    final String solution;
    SolutionApplier(SolveThread thread, String solution) {
        this.thread = thread;
        this.solution = solution;
    }
    @Override
    public void run() {
        // The progress dialog is dismissed before the cancel check, so it closes even when the
        // result is discarded.
        thread.solverHandler.activity.dismissProgress();

        if (thread.cancelled) return;

        final CardRef move;

        if (!TextUtils.isEmpty(solution)) {
            // Only the second field is read, and only the text before its first space; for
            // example, from "x;6H 2C", curMove is "6H".
            String[] moveInfo = solution.split(";");
            if (moveInfo.length >= 2) {
                String moveNext = moveInfo[1];
                String[] moveParts = moveNext.split(" ");
                if (moveParts.length >= 1) {
                    String curMove = moveParts[0];
                    // DR is tested before the suit branch below. Because it starts with D, testing
                    // D first would treat it as a diamond source.
                    if (curMove.startsWith("DR")) {
                        move = new CardRef(
                                Game.piles[14].getTopCard(), Game.piles[13]);
                    } else if (curMove.startsWith("NEW")) {
                        // In draw three the waste top may lie on pile 12 or 11.
                        move = new CardRef(
                                Game.table.getWasteTop(), Game.piles[14]);
                    } else if (curMove.startsWith("W")) {
                        int srcColumn = 13;
                        // The second character names the target; a -1 from parseCard means no
                        // matching pile and so no move.
                        int trgColumn = thread.solverHandler.parseCard(curMove.substring(1, 2));
                        if (trgColumn >= 0) {
                            // In a draw-three game (the draw setting applies from the next game),
                            // the source steps down from 13 to the first non-empty pile above 10.
                            // For example, with 13 empty and 12 holding cards, the source is 12.
                            if (Game.table.isWasteLimited()) {
                                while (Game.piles[srcColumn].isEmpty() && srcColumn > 10) srcColumn--;
                            }
                            move = new CardRef(
                                    Game.piles[srcColumn].getTopCard(), Game.piles[trgColumn]);
                        } else {
                            move = null;
                        }
                    } else if (curMove.startsWith("1") || curMove.startsWith("2") || curMove.startsWith("3")
                            || curMove.startsWith("4") || curMove.startsWith("5") || curMove.startsWith("6")
                            || curMove.startsWith("7")) {
                        // A leading digit 1 to 7 is the tableau pile index plus one, so "3"
                        // selects pile 2.
                        int srcColumn = Integer.parseInt(curMove.substring(0, 1)) - 1;
                        Pile srcPile = Game.piles[srcColumn];
                        // Two characters move the source's top card, and four characters move a
                        // stack whose size is the fourth character. For example, a fourth
                        // character of 3 gives getStackCard(2) as the base card of the moved
                        // stack.
                        if (curMove.length() == 2) {
                            int trgColumn = thread.solverHandler.parseCard(curMove.substring(1, 2));
                            if (trgColumn >= 0) {
                                move = new CardRef(srcPile.getTopCard(), Game.piles[trgColumn]);
                            } else {
                                move = null;
                            }
                        } else if (curMove.length() == 4) {
                            int trgColumn = thread.solverHandler.parseCard(curMove.substring(1, 2));
                            if (trgColumn >= 0) {
                                int numInStack = Integer.parseInt(curMove.substring(3, 4));
                                Card stackBase = srcPile.getStackCard(numInStack - 1);
                                move = new CardRef(stackBase, Game.piles[trgColumn]);
                            } else {
                                move = null;
                            }
                        } else {
                            move = null;
                        }
                    } else if (curMove.startsWith("C") || curMove.startsWith("D")
                            || curMove.startsWith("S") || curMove.startsWith("H")) {
                        // A suit letter as the first character names a foundation source, which
                        // parseCard finds by the suit of its top card or as the first empty
                        // foundation.
                        int srcColumn = thread.solverHandler.parseCard(curMove.substring(0, 1));
                        if (srcColumn >= 0) {
                            int trgColumn = thread.solverHandler.parseCard(curMove.substring(1, 2));
                            if (trgColumn >= 0) {
                                move = new CardRef(Game.piles[srcColumn].getTopCard(), Game.piles[trgColumn]);
                            } else {
                                move = null;
                            }
                        } else {
                            move = null;
                        }
                    } else {
                        move = null;
                    }
                } else {
                    move = null;
                }
            } else {
                move = null;
            }
        } else {
            move = null;
        }
        if (move == null) {
            // With solverHandler.hintGiven, the message, sound and
            // counter happen once per cycle.
            if (!thread.solverHandler.hintGiven) {
                Game.showMessage(thread.solverHandler.activity.getString(R.string.dialog_no_hint_available), thread.solverHandler.activity);
            }
            Game.table.clearHint();
        } else {
            if (!thread.solverHandler.hintGiven) {
                Game.sounds.play(Sound.HINT);
                thread.solverHandler.hintGiven = true;
                Game.settings.setHintCount(Game.settings.getHintCount() + 1);
            }
            Game.hint.moveCards(move.getCard(), move.getPile());
        }

        // The count rises whether or not a move was found. SolverHandler treats a count of 1 or
        // more as the end of the cycle and resets it.
        Game.hint.setActiveCount(Game.hint.getActiveCount() + 1);
        Game.hint.solverHandler.sendEmptyMessageDelayed(0, 100);

    }
}
