/*
 * Listens to the half of a card flip that follows CardToMiddleListener's call to
 * GameAnimator.callAnimateCardFromMiddle. It keeps the animator, the side and the card, but all
 * four callbacks are empty, since the new side was already drawn at the middle.
 */
package com.weltavio.game.solitaire.ui.animation;

import android.animation.Animator;

import com.weltavio.game.solitaire.cards.Card;

/**
 * Second half of the flip; the card is already drawn with its new side, so nothing follows.
 */
class CardFromMiddleListener implements Animator.AnimatorListener {
    final GameAnimator animator;
    final boolean faceUp;
    final Card card;

    CardFromMiddleListener(GameAnimator animator, boolean faceUp, Card card) {
        this.animator = animator;
        this.faceUp = faceUp;
        this.card = card;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
