/*
 * Keeps three flags across steps: won stops all further checking, checksRequested asks for one
 * round of the offer and no-moves checks, and stuck records what that round found. reset clears
 * all three, and GameEngine calls it from endMove, onUndo and its own reset.
 */
package com.weltavio.game.solitaire.control;

import com.weltavio.game.solitaire.Game;

/**
 * The checks after each move, run once the table is idle: the win, the auto-complete offer and
 * the no-moves dialog. Once the game is won, isWon stays true, which stops the clock.
 */
public class AutoSolver {
    private boolean won;
    private boolean stuck;
    private boolean checksRequested;

    /**
     * A new game, or a position changed by a move or an undo.
     */
    public void reset() {
        won = false;
        stuck = false;
        checksRequested = false;
    }

    public boolean isWon() {
        return won;
    }

    /**
     * True once the no-moves dialog has been shown for this position.
     */
    public boolean isStuck() {
        return stuck;
    }

    /**
     * Asks for the offer and the no-moves checks at the next step.
     */
    public void requestChecks() {
        checksRequested = true;
    }

    /**
     * The win is checked at every step (auto-complete ends with one); the offer and the no-moves
     * dialog only after requestChecks.
     */
    public void step() {
        if (won) {
            return;
        }
        if (Game.table.isComplete()) {
            // The win is refused while auto-complete still runs; a later step tries again.
            Game.dealer.finish();
            won = Game.dealer.isRewarded();
            return;
        }
        if (!checksRequested) {
            return;
        }
        // The flag is cleared before the calls, so one request gives exactly one round of checks.
        checksRequested = false;
        if (!Game.dealer.offerAutoComplete()) {
            // stuck is set from the move search only when no auto-complete is offered, and the
            // dialog call follows in either case.
            stuck = !Game.table.getMoveFinder().hasMoves();
            Game.dealer.showNoMovesDialog();
        }
    }
}
