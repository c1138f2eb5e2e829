package com.weltavio.game.solitaire;

/**
 * Deferred task that calls showAdIfReady(1, 1) on the activity when run.
 */
class DelayedActivityRunnable implements Runnable {
    final GameActivity activity;

    DelayedActivityRunnable(GameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.showAdIfReady(1, 1);
    }
}
