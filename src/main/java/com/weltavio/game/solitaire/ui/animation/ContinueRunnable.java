package com.weltavio.game.solitaire.ui.animation;

/**
 * Runs autoComplete with next as its continuation whenever this is run or posted.
 */
class ContinueRunnable implements Runnable {
    final GameAnimator activity;
    final Runnable next;

    ContinueRunnable(GameAnimator activity, Runnable next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void run() {
        activity.autoComplete(next);
    }
}
