/*
 * Completes the shrink started by ScaleDownListener by running that listener's action, if any;
 * start and repeat do nothing.
 */
package com.weltavio.game.solitaire.ui.animation;

import android.view.animation.Animation;

class ScaleDownEndListener implements Animation.AnimationListener {
    final ScaleDownListener scaleDown;

    ScaleDownEndListener(ScaleDownListener scaleDown) {
        this.scaleDown = scaleDown;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (scaleDown.action != null) scaleDown.action.run();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
