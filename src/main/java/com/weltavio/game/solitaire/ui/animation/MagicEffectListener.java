/*
 * Chains the wand animations on one view. Each time a step ends, index[0] is raised and picks the
 * next animation to start. The one-element array lets the creator and this listener share that
 * counter. Every animation in the array must carry this listener, or the chain stops at the first
 * one that does not.
 */
package com.weltavio.game.solitaire.ui.animation;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Plays the wand's three steps one after another. After the last one it removes the wand, ends
 * the effect and runs next.
 */
class MagicEffectListener implements Animation.AnimationListener {
    final GameAnimator animator;
    final ImageView view;
    final int[] index;
    final Animation[] animations;
    final Runnable next;

    MagicEffectListener(GameAnimator animator, ImageView view, int[] index, Animation[] animations, Runnable next) {
        this.animator = animator;
        this.view = view;
        this.index = index;
        this.animations = animations;
        this.next = next;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // For example, with three steps the ends of steps 0, 1 and 2 raise the index to 1, 2 and
        // 3, and only the third end reaches the length and finishes.
        index[0]++;
        if (index[0] < animations.length) {
            view.startAnimation(animations[index[0]]);
            return;
        }
        view.clearAnimation();
        animator.activity.animationContainer.removeView(view);
        animator.magicPlaying = false;
        if (next != null) {
            next.run();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
