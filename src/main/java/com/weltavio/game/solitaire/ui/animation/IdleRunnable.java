/*
 * Defers next until GameAnimator.isRunning() is false, reposting itself on the animation container
 * every 100 ms. next is called without a null check, so it must be set.
 */
package com.weltavio.game.solitaire.ui.animation;

/**
 * Polls every 100 ms until nothing is running, then runs next.
 */
class IdleRunnable implements Runnable {
    final GameAnimator animator;
    final Runnable next;

    IdleRunnable(GameAnimator animator, Runnable next) {
        this.animator = animator;
        this.next = next;
    }

    @Override
    public void run() {
        if (animator.isRunning()) {
            animator.activity.animationContainer.postDelayed(this, 100);
        } else {
            next.run();
        }
    }
}
