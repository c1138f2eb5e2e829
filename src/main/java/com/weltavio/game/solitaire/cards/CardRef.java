package com.weltavio.game.solitaire.cards;

import com.weltavio.game.solitaire.Game;

/**
 * A lightweight reference to a card and its pile by index.
 */
public class CardRef
{
    private int cardIndex;
    private int pileIndex;

    public CardRef(Card card, Pile pile)
    {
        // Only indices are kept. The card and pile are looked up in Game.cards and Game.piles on
        // each call.
        this.cardIndex = card.getId();
        // getId() must match the pile's position in Game.piles.
        this.pileIndex = pile.getId();
    }

    public int getPileIndex()
    {
        return pileIndex;
    }

    public Card getCard()
    {
        return Game.cards[cardIndex];
    }

    public Pile getPile()
    {
        return Game.piles[pileIndex];
    }

}
