/*
 * Runs on the UI thread when SolveThread catches an exception. It shows the no-hint text followed
 * by a space and the exception's message, and leaves hintGiven and the hint counters unchanged.
 */
package com.weltavio.game.solitaire.handlers;

import com.weltavio.game.solitaire.Game;
import com.weltavio.solitaire.card.games.free.R;

class SolveErrorRunnable implements Runnable {
    final SolveThread thread;
    final Exception exception;
    SolveErrorRunnable(SolveThread thread, Exception exception) {
        this.thread = thread;
        this.exception = exception;
    }

    @Override
    public void run() {
        Game.showMessage(thread.solverHandler.activity.getString(R.string.dialog_no_hint_available) + " " + exception.getMessage(), thread.solverHandler.activity);
    }
}
