/*
 * Plays a sound as the pop animation on view starts. When that animation ends, it settles the view
 * from 1.6 times back to full size in 80 ms, after which ScaleUpEndListener runs action.
 */
package com.weltavio.game.solitaire.ui.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.weltavio.game.solitaire.Game;

class ScaleUpListener implements Animation.AnimationListener {
    final GameAnimator animator;
    final ImageView view;
    final int pivotX;
    final int pivotY;
    final Runnable action;

    ScaleUpListener(GameAnimator animator, ImageView view, int pivotX, int pivotY, Runnable action) {
        this.animator = animator;
        this.view = view;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.action = action;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The sound plays at the start of the first animation, not at the settle.
        Game.sounds.playEffect();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        // Pivot values are pixels; starting at 1.6 matches the scale the first animation is
        // expected to reach.
        ScaleAnimation scaleDown = new ScaleAnimation(1.6f, 1.0f, 1.6f, 1.0f, pivotX, pivotY);
        scaleDown.setInterpolator(new AccelerateInterpolator());
        scaleDown.setDuration(80L);
        view.setAnimation(scaleDown);
        scaleDown.setAnimationListener(new ScaleUpEndListener(this));
        scaleDown.start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
