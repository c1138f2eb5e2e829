package com.weltavio.game.solitaire.ui.animation;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Removes the floating score image once it has risen.
 */
class ScoreFloatEndListener implements Animation.AnimationListener {
    final GameAnimator activity;
    final ImageView view;

    ScoreFloatEndListener(GameAnimator activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        activity.activity.animationContainer.removeView(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
