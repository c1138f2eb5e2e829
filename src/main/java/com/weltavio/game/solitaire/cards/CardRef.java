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
        // Only indices are kept. The card and pile are looked up in Game.allCards and
        // Game.allPiles on each call.
        this.cardIndex = card.getId();
        // getIndex() must match the pile's position in Game.allPiles.
        this.pileIndex = pile.getIndex();
    }

    public int getPileIndex()
    {
        return pileIndex;
    }

    public Card getCard()
    {
        return Game.allCards[cardIndex];
    }

    public Pile getPile()
    {
        return Game.allPiles[pileIndex];
    }

}
