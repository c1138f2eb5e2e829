/*
 * Lets the video request be posted and run later; the activity reference is held until then.
 */
package com.weltavio.game.solitaire;

/**
 * Deferred task that calls showVideoAd(false) on the activity.
 */
class DelayedVideoRunnable implements Runnable {
    final GameActivity activity;

    DelayedVideoRunnable(GameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.showVideoAd(false);
    }
}
