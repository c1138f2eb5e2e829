/*
 * Reaches the activity through the listener's activity field when run, then requests one ad with
 * first argument 0.
 */
package com.weltavio.game.solitaire;

/**
 * Posted when the level's ad digit is 1 and the data source is 0.
 */
class WonDialogAdRunnable implements Runnable {
	final DialogDismissListener parent;
	WonDialogAdRunnable(DialogDismissListener listener) {
		this.parent = listener;
	}
	@Override
	public void run() {
		parent.activity.showAdIfReady(0, 1);
	}
}
