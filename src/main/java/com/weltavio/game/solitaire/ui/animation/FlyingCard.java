/*
 * A mutable record with no behaviour of its own. Its fields are package-private, so animation code
 * in this package reads and writes them directly.
 */
package com.weltavio.game.solitaire.ui.animation;

import com.weltavio.game.solitaire.cards.Card;

/**
 * One card of the bouncing flight: its state (0 waiting, 1 falling, 2 rising), frame and bounce
 * counts, horizontal speed, vertical speed, the y its current arc starts from and the bounce line.
 */
class FlyingCard {
    final GameAnimator animator;
    Card card;
    int state;
    int frames;
    int bounces;
    double speedX;
    double vel;
    double base;
    double anchor;

    FlyingCard(GameAnimator animator) {
        this.animator = animator;
    }
}
