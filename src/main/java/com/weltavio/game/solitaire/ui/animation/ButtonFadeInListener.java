/*
 * Listens to the auto-complete button's fade in and makes the button visible when the fade starts.
 * A view that is not VISIBLE is not drawn, so without this the fade would play unseen. The end and
 * repeat callbacks do nothing.
 */
package com.weltavio.game.solitaire.ui.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the auto-complete button as its fade in starts.
 */
class ButtonFadeInListener implements Animation.AnimationListener {
    final GameAnimator animator;

    ButtonFadeInListener(GameAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animator.activity.autoCompleteButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
