package com.weltavio.game.solitaire.ui.animation;

/**
 * Polls every 100 ms until nothing is running, then runs next.
 */
class IdleRunnable implements Runnable {
    final GameAnimator activity;
    final Runnable next;

    IdleRunnable(GameAnimator activity, Runnable next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void run() {
        if (activity.isRunning()) {
            activity.activity.animationContainer.postDelayed(this, 100);
        } else {
            next.run();
        }
    }
}
