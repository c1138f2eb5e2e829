/*
 * Ends the first half of a card flip. The card draws the face or the back to match card.faceUp,
 * and then GameAnimator.callAnimateCardFromMiddle starts the second half. The side drawn is read
 * from card.faceUp at that moment; the faceUp field is only passed on.
 */
package com.weltavio.game.solitaire.ui.animation;

import android.animation.Animator;

import com.weltavio.game.solitaire.cards.Card;

/**
 * At the middle of the flip, shows the side the card now has up, then turns it back open.
 */
class CardToMiddleListener implements Animator.AnimatorListener {
    final GameAnimator animator;
    final Card card;
    final boolean faceUp;

    CardToMiddleListener(GameAnimator animator, Card card, boolean faceUp) {
        this.animator = animator;
        this.card = card;
        this.faceUp = faceUp;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (card.faceUp) {
            card.showFace();
        } else {
            card.showBack();
        }
        GameAnimator.callAnimateCardFromMiddle(animator, card, faceUp);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
