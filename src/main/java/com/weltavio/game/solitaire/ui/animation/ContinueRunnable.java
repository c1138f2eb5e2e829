/*
 * Defers a call to animator.autoComplete with next, so that step can be posted to run later.
 */
package com.weltavio.game.solitaire.ui.animation;

class ContinueRunnable implements Runnable {
    final GameAnimator animator;
    final Runnable next;

    ContinueRunnable(GameAnimator animator, Runnable next) {
        this.animator = animator;
        this.next = next;
    }

    @Override
    public void run() {
        animator.autoComplete(next);
    }
}
