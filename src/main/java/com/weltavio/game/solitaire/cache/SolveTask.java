/*
 * Solves a new winnable deal on a background thread and posts the outcome to the UI thread:
 * ApplySolutionTask on success, or a retry toast on an empty result.
 */
package com.weltavio.game.solitaire.cache;

import android.text.TextUtils;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.NativeSolver;

class SolveTask implements Runnable {

    final GameManager manager;

    SolveTask(GameManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            boolean vegas = Game.settings.isVegasMode();
            int vegasDraw = 0;
            if (vegas) {
                vegasDraw = Game.settings.getDrawMode().equals("1") ? 1 : 3;
            }
            String solution = NativeSolver.getWinnableGame(
                    10, "1".equals(Game.settings.getDrawMode()) ? 1 : 3, vegasDraw, false);
            if (!TextUtils.isEmpty(solution)) {
                manager.activity.runOnUiThread(new ApplySolutionTask(this, solution));
            } else {
                manager.activity.runOnUiThread(new ShowRetryToast(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Posted after the result task on every path, exceptions included, so the progress
            // indicator that dealGame showed is always dismissed.
            manager.activity.runOnUiThread(new ShowLoadErrorTask(this));
        }
    }
}
