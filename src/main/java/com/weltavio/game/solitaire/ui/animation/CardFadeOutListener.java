/*
 * Drives the middle of the hint. When the fade out starts it marks the card view as animating.
 * When the fade out ends it moves the card back and asks GameAnimator to fade it in.
 */
package com.weltavio.game.solitaire.ui.animation;

import android.view.animation.Animation;

import com.weltavio.game.solitaire.cards.Card;

/**
 * Once the hinted card has faded out at its target, puts it back where it was and fades it in.
 * The card counts as animating until the fade in ends.
 */
class CardFadeOutListener implements Animation.AnimationListener {
    final GameAnimator animator;
    final Card card;

    CardFadeOutListener(GameAnimator animator, Card card) {
        this.animator = animator;
        this.card = card;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        card.view.setAnimating(true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The position is restored first, so the fade in plays where the card was and not at the
        // hint target.
        card.restorePosition();
        GameAnimator.callFadeInCard(animator, card);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
