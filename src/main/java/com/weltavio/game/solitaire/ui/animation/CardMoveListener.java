/*
 * Listens to one card's move animation. When the animation ends or is cancelled, it places the
 * card exactly at slot index of its target pile. It then calls fadeOutCard and tells the card view
 * whether the move was cancelled.
 */
package com.weltavio.game.solitaire.ui.animation;

import android.animation.Animator;
import android.graphics.PointF;

import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.cards.Pile;

class CardMoveListener implements Animator.AnimatorListener {
    final GameAnimator animator;
    final Card card;
    final Pile layout;
    final int index;

    CardMoveListener(GameAnimator animator, Card card, Pile layout, int index) {
        this.animator = animator;
        this.card = card;
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Snapping to the pile position puts the card in its slot even when the animation stopped
        // midway.
        PointF pos = layout.getCardPosition(index);
        card.view.setX(pos.x);
        card.view.setY(pos.y);
        animator.fadeOutCard(card);
        card.view.onMoveFinished(true);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        PointF pos = layout.getCardPosition(index);
        card.view.setX(pos.x);
        card.view.setY(pos.y);
        animator.fadeOutCard(card);
        // Same steps as on cancel, reported with false.
        card.view.onMoveFinished(false);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        card.view.onMoveStarted();
    }
}
