/*
 * Once the animator is idle, clears the dealing flag, deals the table, plays the deal sound and
 * posts to Game.dealHandler after 100 ms. While animating, it retries by posting to
 * Game.dealRetryHandler after 100 ms.
 */
package com.weltavio.game.solitaire.handlers;

import android.os.Handler;
import android.os.Message;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.sound.Sound;

public class DealCardsHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (!Game.animator.isRunning()) {
			Game.settings.setDealing(false);
			Game.table.deal();
			Game.sounds.play(Sound.DEAL_CARDS);
			Game.dealHandler.sendEmptyMessageDelayed(0, 100);
		} else {
			Game.dealRetryHandler.sendEmptyMessageDelayed(0, 100);
		}
	}
}
