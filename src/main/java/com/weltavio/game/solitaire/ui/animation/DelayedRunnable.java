/*
 * Starts the win effect; ThenRunnable continues the chain that ends with FinishRunnable stopping
 * the victory and running next.
 */
package com.weltavio.game.solitaire.ui.animation;

class DelayedRunnable implements Runnable {
    final GameAnimator animator;
    final Runnable next;

    DelayedRunnable(GameAnimator animator, Runnable next) {
        this.animator = animator;
        this.next = next;
    }

    @Override
    public void run() {
        animator.showWinEffect(new ThenRunnable(this));
    }
}
