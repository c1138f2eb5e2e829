/*
 * Tells CardViews apart; CardView.isCard is true only for CARD.
 */
package com.weltavio.game.solitaire.ui.view;

/**
 * What a CardView shows: one card, or the place of a pile (STACK).
 */
public enum ViewType {
    CARD,
    STACK
}
