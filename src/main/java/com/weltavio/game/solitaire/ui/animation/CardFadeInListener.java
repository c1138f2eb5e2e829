/*
 * Clears the card view's animating flag when a fade in ends; CardFadeOutListener set that flag
 * when the hint's fade out started. The start and repeat callbacks do nothing.
 */
package com.weltavio.game.solitaire.ui.animation;

import android.view.animation.Animation;

import com.weltavio.game.solitaire.cards.Card;

/**
 * Ends the hint: the card is back in place and no longer animating.
 */
class CardFadeInListener implements Animation.AnimationListener {
    final GameAnimator animator;
    final Card card;

    CardFadeInListener(GameAnimator animator, Card card) {
        this.animator = animator;
        this.card = card;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Until this runs, the card view still reports itself as animating.
        card.view.setAnimating(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
