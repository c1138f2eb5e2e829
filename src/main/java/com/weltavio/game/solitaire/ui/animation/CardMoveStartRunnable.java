package com.weltavio.game.solitaire.ui.animation;

import com.weltavio.game.solitaire.cards.Card;

/**
 * Clears cardMoving once the card has left its start x, or one second after the start.
 */
class CardMoveStartRunnable implements Runnable {
    final GameAnimator activity;
    final Card card;
    final float startX;
    final long startTime;

    CardMoveStartRunnable(GameAnimator activity, Card card, float startX, long startTime) {
        this.activity = activity;
        this.card = card;
        this.startX = startX;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        if (card.getScreenX() != startX || System.currentTimeMillis() - startTime > 1000) {
            activity.cardMoving = false;
        } else {
            activity.activity.animationContainer.postDelayed(this, 10);
        }
    }
}
