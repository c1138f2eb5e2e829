/*
 * Once the animator is idle, alternates between showing a hint and clearing it again. A hint is
 * shown by dragging its card stack onto the target pile; the handler then re-posts after 100 ms,
 * and after 20 ms once the hint is cleared. It acts only while Game.hintMover reports paused; with
 * no hint or a blocked one, it resets the pause and stops.
 */
package com.weltavio.game.solitaire.handlers;

import android.os.Handler;
import android.os.Message;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.cards.CardRef;

public class HintMoveHandler extends Handler {
	private boolean hintShowing = false;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (!Game.animator.isRunning()) {
			if (!hintShowing) {
				if (!Game.hintMover.isPaused())
					return;

				final CardRef move = Game.table.findHint();
				if (move == null || Game.table.isHintBlocked()) {
					Game.hintMover.resetPause();
					return;
				}

				Game.drag.clear();
				Game.drag.startStack(move.getCard(), 0, 0);
				Game.drag.drop(move.getPile());
				hintShowing = true;
				Game.hintMover.handler.sendEmptyMessageDelayed(0, 100);
			} else {
				Game.table.clearHint();
				hintShowing = false;
				Game.hintMover.handler.sendEmptyMessageDelayed(0, 20);
			}
		} else {
			Game.hintMover.handler.sendEmptyMessageDelayed(0, 20);
		}
	}
}
