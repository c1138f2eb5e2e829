/*
 * Sorts cards by the reverse of their id's position in a list, which puts a deck into solver
 * order.
 */
package com.weltavio.game.solitaire.cache;

import com.weltavio.game.solitaire.cards.Card;

import java.util.Comparator;
import java.util.List;

class ByOrderComparator implements Comparator {
    final GameManager manager;
    final List order;

    ByOrderComparator(GameManager manager, List order) {
        this.manager = manager;
        this.order = order;

    }

    public int compareByOrder(Card card1, Card card2) {
        // Descending: with order [7, 3], card 3 sorts before card 7. Ids not in the list get -1
        // and sort last.
        return Integer.compare(order.indexOf(card2.getId()), order.indexOf(card1.getId()));
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByOrder((Card) o1, (Card) o2);
    }
}
