/*
 * Runs one auto-solver step once the animator is idle. While the animator is busy, it retries
 * after 100 ms by posting to Game.refreshHandler.
 */
package com.weltavio.game.solitaire.handlers;

import android.os.Handler;
import android.os.Message;

import com.weltavio.game.solitaire.Game;

public class AutoSolveKickHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (Game.animator.isRunning()) {
			Game.refreshHandler.sendEmptyMessageDelayed(0, 100);
		} else {
			Game.autoSolver.step();
		}
	}
}
