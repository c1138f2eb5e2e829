/*
 * All three callbacks are empty, so the light's start, repeats and end trigger nothing here. The
 * listener only keeps a reference to the animator.
 */
package com.weltavio.game.solitaire.ui.animation;

import android.view.animation.Animation;

/**
 * The victory light turns until stopVictory clears it; nothing happens on its steps.
 */
class VictoryLightListener implements Animation.AnimationListener {
    final GameAnimator animator;

    VictoryLightListener(GameAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
