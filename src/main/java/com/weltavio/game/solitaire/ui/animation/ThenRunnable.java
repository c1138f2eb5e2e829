/*
 * Hides the victory icon, handing hideVictoryIcon a FinishRunnable as its follow-up step.
 */
package com.weltavio.game.solitaire.ui.animation;

class ThenRunnable implements Runnable {
    final DelayedRunnable owner;

    ThenRunnable(DelayedRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.animator.hideVictoryIcon(new FinishRunnable(this));
    }
}
