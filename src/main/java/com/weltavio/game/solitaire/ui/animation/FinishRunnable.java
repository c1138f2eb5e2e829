/*
 * Last link of the win chain: it stops the victory animation, then runs the next runnable held by
 * the DelayedRunnable.
 */
package com.weltavio.game.solitaire.ui.animation;

class FinishRunnable implements Runnable {
    final ThenRunnable owner;

    FinishRunnable(ThenRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.animator.stopVictory();
        owner.owner.next.run();
    }
}
