/*
 * Looks up the activity through the listener only when run, then requests two ads with first
 * argument 0.
 */
package com.weltavio.game.solitaire;

/**
 * Posted after a dialog dismiss when the level's ad digit exceeds 1.
 */
class WonDialogTwoAdsRunnable implements Runnable {
	final DialogDismissListener parent;
	WonDialogTwoAdsRunnable(DialogDismissListener listener) {
		this.parent = listener;
	}
	@Override
	public void run() {
		parent.activity.showAdIfReady(0, 2);
	}

}
