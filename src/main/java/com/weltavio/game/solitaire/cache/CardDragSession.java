package com.weltavio.game.solitaire.cache;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.cards.Pile;
import com.weltavio.game.solitaire.sound.Sound;

import java.util.ArrayList;

/**
 * Holds the cards under the pointer during a drag, along with the grab offset inside the first
 * card.
 */
public class CardDragSession {

    private float dragX;
    private float dragY;

    private ArrayList cards = new ArrayList();

    private boolean moved;

    /**
     * Once moved is set, it stays true until the next drag starts. Example: a card width of 80
     * needs more than 20 of travel from the grab point.
     */
    private boolean isBeyondThreshold(float x, float y) {
        // check if the drag is larger than a quarter of the card width or height
        if (Math.abs(((Card) cards.get(0)).getScreenX() + dragX - x) > Card.cardWidth / 4 ||
                Math.abs(((Card) cards.get(0)).getScreenY() + dragY - y) > Card.cardHeight / 4) {
            moved = true;
            return true;
        }
        return false;
    }

    /**
     * Clear the dragged cards array.
     */
    public void clear() {
        cards.clear();
    }

    /**
     * Place the cards at the x and y coordinates, offset by where the
     * cards were grabbed, each card half a card spacing below the previous one.
     */
    public void moveCards(float x, float y) {
        // Example: with a spacing of 40, the card at index 2 sits 40 below the first card.
        for (Card card : (ArrayList<Card>) cards) {
            card.placeOnTop(x - dragX,
                    y - dragY + cards.indexOf(card) * Pile.cardSpacing / 2.0F);
        }
    }

    /**
     * Start a multi card drag by fetching all the cards above and including the given
     * card. x and y are the coordinates relative to the pile
     */
    public void startStack(Card card, float x, float y) {
        // Cards are appended, so drop, cancel or clear must empty the list before a new drag
        // starts.
        dragX = x;
        dragY = y;
        Pile pile = card.getPile();

        moved = false;

        // add all the cards above c in pile to cards array
        for (int i = pile.indexOf(card); i < pile.size(); i++) {
            pile.get(i).savePosition();
            cards.add(pile.get(i));
        }
    }

    /**
     * Drop the cards into the pile, playing a sound and turning the new top
     * card of the source pile when it is not face up.
     */
    public void drop(Pile pile) {
        Game.table.beginMove();

        // Piles 7 to 10 play the card-up sound, and every other pile plays the set sound.
        if (pile.getId() > 6 && pile.getId() <= 10)
            Game.sounds.play(Sound.CARD_UP);
        else
            Game.sounds.play(Sound.CARD_SET);

        // The source pile is read before the move, because moving changes each card's pile.
        Pile from = ((Card) cards.get(0)).getPile();

        Game.moveStack(cards, pile);

        // Only source piles up to the flip limit get a face-down top card toggled. An emptied pile
        // is skipped.
        if (from.size() > 0 && from.getId()<= Game.table.getLastTableauIndex() && !from.getTopCard().isFaceUp())
            from.getTopCard().flipAndScore();
        // The cards left close up where a card was taken from under them.
        from.relayout();

        // Cards no longer belong to drag array
        cards.clear();

        Game.table.endMove();
    }

    /**
     * Cancel the dragging by returning the cards to their saved positions and clearing
     * the drag array
     */
    public void cancel() {
        for (Card card : (ArrayList<Card>) cards) {
            card.restorePosition();
        }

        cards.clear();
    }

    /**
     * Start a single card drag, this is just placed in
     * the drag array so that the drawing routine uses the
     * dragged draw action
     *
     * @param card The card being dragged
     * @param x    and y are the coordinates relative to the top left corner of the card's bitmap
     * @param y
     */
    public void startSingle(Card card, float x, float y) {
        dragX = x;
        dragY = y;
        moved = false;
        card.savePosition();
        cards.add(card);
    }

    public boolean canDrag(float x, float y) {
        return moved || isBeyondThreshold(x, y);
    }

    /**
     * Return true if this drag array only has one card in it,
     * otherwise the drag is multiple cards, which is different behaviour
     */
    public boolean isSingle() {
        // Also true when no card is held.
        return getCount() < 2;
    }

    public Card getFirst() {
        return (Card) cards.get(0);
    }

    public int getCount() {
        return cards.size();
    }

    public boolean hasCards() {
        return !cards.isEmpty();
    }
}
