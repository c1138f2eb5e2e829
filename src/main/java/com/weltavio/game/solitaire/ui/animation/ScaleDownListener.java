/*
 * Chains a second animation: when the first animation on view ends, the view shrinks from 1.6
 * times its size to nothing, and ScaleDownEndListener then runs action.
 */
package com.weltavio.game.solitaire.ui.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

class ScaleDownListener implements Animation.AnimationListener {
    final GameAnimator animator;
    final ImageView view;
    final int pivotX;
    final int pivotY;
    final Runnable action;

    ScaleDownListener(GameAnimator animator, ImageView view, int pivotX, int pivotY, Runnable action) {
        this.animator = animator;
        this.view = view;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.action = action;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        // Pivots are absolute pixels here. Starting at 1.6 assumes the first animation ended at
        // that scale; otherwise the view jumps.
        ScaleAnimation scaleDown = new ScaleAnimation(1.6f, 0, 1.6f, 0, pivotX, pivotY);
        scaleDown.setInterpolator(new AccelerateInterpolator());
        // 200 ms with acceleration, so the shrink speeds up toward its end.
        scaleDown.setDuration(200L);
        view.setAnimation(scaleDown);
        scaleDown.setAnimationListener(new ScaleDownEndListener(this));
        scaleDown.start();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
