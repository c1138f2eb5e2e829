/*
 * Cancels its SolveThread when the progress dialog is dismissed; the thread and SolutionApplier
 * then skip applying the solver's result.
 */
package com.weltavio.game.solitaire.handlers;

import android.content.DialogInterface;

class SolverDismissListener implements DialogInterface.OnDismissListener {
    final SolverHandler solverHandler;
    final SolveThread solveThread;

    SolverDismissListener(SolverHandler solverHandler, SolveThread solveThread) {
        this.solverHandler = solverHandler;
        this.solveThread = solveThread;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        solveThread.cancel();
    }
}
