package com.weltavio.game.solitaire;

/**
 * Deferred task that calls showVideoAd(false) on the activity.
 */
class DelayedRefreshRunnable implements Runnable {
    final GameActivity activity;

    DelayedRefreshRunnable(GameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.showVideoAd(false);
    }
}
