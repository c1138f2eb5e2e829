package com.weltavio.game.solitaire.handlers;

import android.os.Handler;
import android.os.Message;

import com.weltavio.game.solitaire.Game;

/**
 * While idle, it clears the hint, re-polls in 200 ms and requests the auto solver's checks while
 * the auto mover is not running and the game is neither won nor stuck.
 */
public class RefreshHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!Game.animator.isRunning()) {
            Game.table.clearHint();
            Game.refreshHandler.sendEmptyMessageDelayed(0, 200);

            if (!Game.autoMover.isHintShowing() && !Game.autoSolver.isWon() && !Game.autoSolver.isStuck())
                Game.autoSolver.requestChecks();
        } else {
            // While animating, it polls again through dealHandler, which is this handler.
            Game.dealHandler.sendEmptyMessageDelayed(0, 100);
        }
    }
}
