package com.weltavio.game.solitaire;

/**
 * Posted when the level's ad digit is 1 and the data source is 0.
 */
class DrawOneRunnable implements Runnable {
	final DialogDismissListener parent;
	DrawOneRunnable(DialogDismissListener listener) {
		this.parent = listener;
	}
	@Override
	public void run() {
		parent.activity.showAdIfReady(0, 1);
	}
}
