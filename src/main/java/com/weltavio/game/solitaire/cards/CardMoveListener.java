package com.weltavio.game.solitaire.cards;

import android.animation.Animator;

import com.weltavio.game.solitaire.Game;

/**
 * A listener used to detect whether the movement of a card is completed.
 */
class CardMoveListener implements Animator.AnimatorListener
{
    private final Card card;
    private final float targetX;
    private final float targetY;

    CardMoveListener(Card card, float x, float y)
    {
        this.card = card;
        this.targetX = x;
        this.targetY = y;
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {
        // Android calls onAnimationEnd after a cancel, so the flag set here is cleared again
        // there.
        card.view.setAnimating(true);
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // If the card's pile is complete and a hint view exists, highlight the pile
        if (Game.table.isComplete(card.getPileId()) && Game.pileFlash != null)
        {
            Game.pileFlash.highlight((int) card.getPile().getX() + Card.cardWidth / 2,
                    (int) card.getPile().getY() + Card.cardHeight / 2, Card.cardWidth + 20, Card.cardHeight + 20);
        }
        // Show the score change waiting for this drop, then clear it
        if (card.getPendingScore() != 0)
        {
            Game.animator.onCardDropped(card.getPendingScore(), (int) targetX, (int) targetY);
            card.clearPendingScore();
        }

        card.view.setAnimating(false);
    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {

    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        card.view.onMoveStarted();
    }


}
