/*
 * Posted task that hides the activity's toolbar when it runs.
 */
package com.weltavio.game.solitaire;

class MenuRunnable implements Runnable {

	final GameActivity activity;
	MenuRunnable(GameActivity activity_) {
		this.activity = activity_;
	}

	@Override
	public void run() {
		activity.hideToolbar();
	}
}
