/*
 * Forwards an Animator's lifecycle to the moved CardView: onMoveStarted at the start,
 * onMoveFinished(true) on a cancel and onMoveFinished(false) on an end. Android's Animator also
 * calls onAnimationEnd after onAnimationCancel, so after a cancel the view is told twice, first
 * with true and then with false.
 */
package com.weltavio.game.solitaire.ui.animation;

import android.animation.Animator;

import com.weltavio.game.solitaire.ui.view.CardView;

/**
 * Tells the card view when a move starts and when it ends or is cancelled.
 */
class MoveEndListener implements Animator.AnimatorListener {
    final GameAnimator animator;
    final CardView view;

    MoveEndListener(GameAnimator animator, CardView view) {
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.onMoveStarted();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.onMoveFinished(false);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.onMoveFinished(true);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
