/*
 * Moves a card and every card above it to a pile through the animator. The move penalty is charged
 * only on a move made while activeCount is 0, unless the first move is free. activeCount also
 * controls which cards isDragged reports. Hints and wins are sent as empty messages to their
 * handlers.
 */
package com.weltavio.game.solitaire.cache;

import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.handlers.HintHandler;
import com.weltavio.game.solitaire.handlers.SolverHandler;
import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.cards.Pile;

import java.util.ArrayList;

public class MoveDispatcher {

	/**
	 * Has one slot; isDragged looks only at the first activeCount entries.
	 */
	private Card[] draggedCards = new Card[1];
    public HintHandler hintHandler;
    public SolverHandler solverHandler;

    private int activeCount = 0;

    public MoveDispatcher(GameActivity activity) {
        hintHandler = new HintHandler(activity);
        solverHandler = new SolverHandler(activity);
    }

    public void sendHint() {
        hintHandler.sendEmptyMessage(0);
    }

    /**
     * Setting 0 ends the active move, so isDragged then matches no card and the next move is
     * charged again.
     */
    public void setActiveCount(int count) {
        activeCount = count;
    }

    public void moveCards(Card card, Pile pile) {
        Pile from = card.getPile();
        int cardIndex = from.indexOf(card);

        ArrayList cards = new ArrayList();

        if (activeCount == 0 && !Game.settings.isFirstMoveFree()) {
            Game.scores.addScore(-Game.table.getMovePenalty());
        }

        draggedCards[activeCount] = card;

        // Collect the card and every card above it in its pile
        for (int i = cardIndex; i < from.size(); i++) {
            cards.add(from.get(i));
        }

        for (int i = 0; i < cards.size(); i++) {
            // The target position is pile.size() plus the card's offset in the collected run, so
            // the run keeps its order.
            Game.animator.moveCardToPile((Card) cards.get(i), pile.size() + i, pile);
        }
    }

    public boolean isDragged(Card card) {
        for (int i = 0; i < activeCount; i++) {
            if (card == draggedCards[i])
                return true;
        }

        return false;
    }

    public void sendWin() {
        solverHandler.sendEmptyMessage(0);
    }

    public boolean isActive() {
        return activeCount != 0;
    }

    public void activate() {
        activeCount = 1;
    }

    public int getActiveCount() {
        return activeCount;
    }
}
