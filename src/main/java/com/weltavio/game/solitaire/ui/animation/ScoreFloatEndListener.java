/*
 * Cleans up the floating score image when its rise ends. It clears the animation and removes the
 * view from the animation container, so no score image stays behind after it floats. The start and
 * repeat callbacks do nothing.
 */
package com.weltavio.game.solitaire.ui.animation;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Removes the floating score image once it has risen.
 */
class ScoreFloatEndListener implements Animation.AnimationListener {
    final GameAnimator animator;
    final ImageView view;

    ScoreFloatEndListener(GameAnimator animator, ImageView view) {
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        animator.activity.animationContainer.removeView(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
