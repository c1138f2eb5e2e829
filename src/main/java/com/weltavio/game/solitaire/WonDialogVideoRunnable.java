/*
 * Holds a DialogDismissListener and, when run, calls its activity's showVideoAd with false as the
 * argument.
 */
package com.weltavio.game.solitaire;

/**
 * Posted when the level's data source digit is 1, whatever the ad count.
 */
class WonDialogVideoRunnable implements Runnable {
	final DialogDismissListener parent;
	WonDialogVideoRunnable(DialogDismissListener listener) {
		this.parent = listener;
	}
	@Override
	public void run() {
		parent.activity.showVideoAd(false);
	}

}
