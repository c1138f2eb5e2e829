/*
 * Holds the activity until run, then asks it once for ads; it keeps no other state.
 */
package com.weltavio.game.solitaire;

/**
 * Passes 1 and 2 to showAdIfReady, whereas WonDialogTwoAdsRunnable passes 0 and 2.
 */
class DelayedTwoAdsRunnable implements Runnable {
	final GameActivity activity;
	DelayedTwoAdsRunnable(GameActivity activity_) {
		this.activity = activity_;
	}
	@Override
	public void run() {
		activity.showAdIfReady(1, 2);
	}
}
