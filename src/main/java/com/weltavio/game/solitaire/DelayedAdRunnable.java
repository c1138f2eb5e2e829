/*
 * Wraps the one-ad request as a Runnable, so it can be posted and run later rather than at once.
 */
package com.weltavio.game.solitaire;

/**
 * Deferred task that calls showAdIfReady(1, 1) on the activity when run.
 */
class DelayedAdRunnable implements Runnable {
    final GameActivity activity;

    DelayedAdRunnable(GameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.showAdIfReady(1, 1);
    }
}
