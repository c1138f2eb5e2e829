/*
 * Runs in two steps, each a post on the animation container, and the placed flag tells them apart,
 * so each instance deals once. In the first step it waits, polling every 100 ms, until
 * GameAnimator.isRunning() is false, then moves every card face up to its point and reposts itself
 * for the rest of the delay. In the second step it removes the extra card views from gameLayout
 * and runs next, if there is one.
 */
package com.weltavio.game.solitaire.ui.animation;

import static com.weltavio.game.solitaire.Game.cards;

import android.graphics.PointF;

import com.weltavio.game.solitaire.cards.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Waits until the last card move is over, then sends each card (the copies after the deck) to its
 * point of the path. It holds the shape until delay ms after startTime, then removes the copies
 * and runs next.
 */
class DealAnimationRunnable implements Runnable {
    final GameAnimator animator;
    final List points;
    final ArrayList moreCards;
    final long startTime;
    final long delay;
    final Runnable next;
    boolean placed = false;

    DealAnimationRunnable(GameAnimator animator, List points, ArrayList moreCards, long startTime, long delay, Runnable next) {
        this.animator = animator;
        this.points = points;
        this.moreCards = moreCards;
        this.startTime = startTime;
        this.delay = delay;
        this.next = next;
    }

    @Override
    public void run() {
        if (!placed) {
            if (animator.isRunning()) {
                animator.activity.animationContainer.postDelayed(this, 100);
                return;
            }
            placed = true;
            for (int i = 0; i < points.size(); i++) {
                PointF point = (PointF) points.get(i);
                // Indexes below cards.length take deck cards and the rest come from moreCards. For
                // example, with 52 deck cards and 60 points, point 55 moves moreCards[3]. So there
                // must not be more points than deck cards plus moreCards.
                Card card = i < cards.length ? cards[i] : (Card) moreCards.get(i - cards.length);
                card.turnFaceUp();
                animator.moveCard(card, point.x, point.y);
            }
            // This is the time left until startTime + delay. If the wait and the moves already
            // took longer, the wait is negative and the second step is posted with 0.
            long wait = startTime + delay - System.currentTimeMillis();
            animator.activity.animationContainer.postDelayed(this, wait > 0 ? wait : 0);
            return;
        }
        for (int i = 0; i < moreCards.size(); i++) {
            animator.activity.gameLayout.removeView(((Card) moreCards.get(i)).view);
        }
        if (next != null) {
            next.run();
        }
    }
}
