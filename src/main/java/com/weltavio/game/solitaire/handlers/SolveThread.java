/*
 * Runs SolverHandler.solve with a 30-second limit off the UI thread and hands the result to
 * SolutionApplier on the UI thread, or a thrown exception to SolveErrorRunnable. The cancelled
 * flag, set by cancel() when the progress dialog is dismissed, is checked after solving, so a late
 * result is dropped.
 */
package com.weltavio.game.solitaire.handlers;

import android.util.Log;

import com.weltavio.game.solitaire.util.RegionUtils;

class SolveThread extends Thread {
    final SolverHandler solverHandler;
    boolean cancelled = false;
    SolveThread(SolverHandler solverHandler) {
        this.solverHandler = solverHandler;
    }
    void cancel() {
        cancelled = true;
    }
    @Override
    public void run() {
        try {
            String solution = solverHandler.solve(30);
            Log.e("EEE", "NativeSolver solve game:" + solution);
            if (cancelled) return;
            RegionUtils.runOnUi(new SolutionApplier(this, solution));
        } catch (Exception ex) {
            if (cancelled) return;
            RegionUtils.runOnUi(new SolveErrorRunnable(this, ex));
        }
    }
}
