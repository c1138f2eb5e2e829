package com.weltavio.game.solitaire;

/**
 * Passes 1 and 2 to showAdIfReady, whereas DrawTwoRunnable passes 0 and 2.
 */
class DealRunnable implements Runnable {
	final GameActivity activity;
	DealRunnable(GameActivity activity_) {
		this.activity = activity_;
	}
	@Override
	public void run() {
		activity.showAdIfReady(1, 2);
	}
}
