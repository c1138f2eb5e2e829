/*
 * The two layouts that Pile.getCardPosition chooses between.
 */
package com.weltavio.game.solitaire.cards;

/**
 * How a pile places its cards: DOWN fans them downward (the tableau), NONE stacks them on one spot.
 */
public enum PileMode
{
    DOWN,
    NONE
}
