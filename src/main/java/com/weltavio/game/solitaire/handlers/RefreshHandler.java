package com.weltavio.game.solitaire.handlers;

import android.os.Handler;
import android.os.Message;

import com.weltavio.game.solitaire.Game;

/**
 * While idle, it clears the hint, re-polls in 200 ms and starts solving when neither the auto
 * mover nor the solver is active or stuck.
 */
public class RefreshHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!Game.animator.isRunning()) {
            Game.table.clearHint();
            Game.refreshHandler.sendEmptyMessageDelayed(0, 200);

            if (!Game.autoMover.isHintShowing() && !Game.autoSolver.isSolving() && !Game.autoSolver.isStuck())
                Game.autoSolver.startSolving();
        } else {
            // While animating, it polls again through dealHandler, which is this handler.
            Game.dealHandler.sendEmptyMessageDelayed(0, 100);
        }
    }
}
