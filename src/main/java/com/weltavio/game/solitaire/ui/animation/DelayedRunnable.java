package com.weltavio.game.solitaire.ui.animation;

/**
 * Chains the win effect, then the victory animation, then stopVictory and next.
 */
class DelayedRunnable implements Runnable {
    final GameAnimator activity;
    final Runnable next;

    DelayedRunnable(GameAnimator activity, Runnable next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void run() {
        activity.showWinEffect(new ThenRunnable(this));
    }
}
