/*
 * Polls every 10 ms on the animation container after a card move starts. It clears
 * GameAnimator.cardMoving once the card's screen x differs from startX or once more than 1000 ms
 * have passed since startTime.
 */
package com.weltavio.game.solitaire.ui.animation;

import com.weltavio.game.solitaire.cards.Card;

/**
 * Clears cardMoving once the card has left its start x, or one second after the start.
 */
class CardMoveStartRunnable implements Runnable {
    final GameAnimator animator;
    final Card card;
    final float startX;
    final long startTime;

    CardMoveStartRunnable(GameAnimator animator, Card card, float startX, long startTime) {
        this.animator = animator;
        this.card = card;
        this.startX = startX;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // A move to a target with the same x never changes getScreenX, so in that case only the
        // 1000 ms limit ends the polling.
        if (card.getScreenX() != startX || System.currentTimeMillis() - startTime > 1000) {
            animator.cardMoving = false;
        } else {
            animator.activity.animationContainer.postDelayed(this, 10);
        }
    }
}
