/*
 * Runs the ScaleUpListener's action, if any, once the settle from 1.6 back to normal size has
 * ended.
 */
package com.weltavio.game.solitaire.ui.animation;

import android.view.animation.Animation;

class ScaleUpEndListener implements Animation.AnimationListener {
    final ScaleUpListener scaleUp;

    ScaleUpEndListener(ScaleUpListener scaleUp) {
        this.scaleUp = scaleUp;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (scaleUp.action != null) scaleUp.action.run();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
