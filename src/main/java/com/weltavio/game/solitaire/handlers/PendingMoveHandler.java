package com.weltavio.game.solitaire.handlers;

import android.os.Handler;
import android.os.Message;

import com.weltavio.game.solitaire.Game;

/**
 * The undo step loop. Polls every 100 ms; when idle it moves the cards of the last undo entry
 * back, and it stops once tryPop has dropped the emptied entry.
 */
public class PendingMoveHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (!Game.animator.isRunning()) {
			if (!Game.history.tryPop())
				return;

			Game.history.updateLastEntry();
		}

		Game.pendingHandler.sendEmptyMessageDelayed(0, 100);
	}
}
