package com.weltavio.game.solitaire.handlers;

import android.os.Handler;
import android.os.Message;

import com.weltavio.game.solitaire.Game;

/**
 * Saves the game once no activity is resumed, i.e. the app has gone to the background. It never
 * re-queues itself.
 */
public class WinCheckHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (Game.activeActivities == 0) {
			Game.dealer.save();
		}
	}
}
