package com.weltavio.game.solitaire.handlers;

import android.os.Handler;
import android.os.Message;

import com.weltavio.game.solitaire.Game;

/**
 * Polls every 100 ms. Auto play is only stepped when idle, and polling stops once canAutoPlay
 * fails.
 */
public class PendingMoveHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (!Game.animator.isRunning()) {
			if (!Game.autoPlay.canAutoPlay())
				return;

			Game.autoPlay.autoPlayStep();
		}

		Game.pendingHandler.sendEmptyMessageDelayed(0, 100);
	}
}
