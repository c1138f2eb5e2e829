package com.weltavio.game.solitaire.cache;

import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.cards.Pile;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One undo step: each card keeps the pile it came from, its place there and a counter. Cards that
 * share the highest counter move back together.
 */
class UndoEntry {

    private boolean cheatMarked;

    //cheat
    private GameActivity activity;

    private ArrayList cards;
    private ArrayList sources;
    private ArrayList places;
    private ArrayList extraCards;

    private ArrayList counters;

    final UndoHistory owner;

    /**
     * Rebuilds an entry saved under key. pileIds and placeIds must be at least as long as cardIds.
     * Counters missing from the store default to 0.
     */
    UndoEntry(UndoHistory owner, String key) {
        this.owner = owner;

        counters = new ArrayList();
        cards = new ArrayList();
        sources = new ArrayList();
        places = new ArrayList();
        extraCards = new ArrayList();

        cheatMarked = false;

        ArrayList cardIds = Game.settings.loadCardIds(key);
        ArrayList pileIds = Game.settings.loadPileIds(key);
        ArrayList placeIds = Game.settings.loadPlaces(key);
        ArrayList cnts = Game.settings.loadCounters(key);

        for (int i = 0; i < cardIds.size(); i++) {
            cards.add(Game.cards[(Integer) cardIds.get(i)]);
            sources.add(Game.piles[(Integer) pileIds.get(i)]);
            places.add(placeIds.get(i));

            if (cnts.size() > i)
                counters.add(cnts.get(i));
            else
                counters.add(0);
        }

        try {

            // If reading the list fails, the single stored id is used instead. An id below 0 is not
            // restored.
            ArrayList extraCardIds = Game.settings.loadExtraCardIds(key);

            for (int id : (ArrayList<Integer>) extraCardIds)
                extraCards.add(Game.cards[id]);
        } catch (Exception ex) {
            int extraCardId = Game.settings.loadExtraCardId(key);

            // fall back to the single stored extra card id
            if (extraCardId >= 0)
                addExtraCard(Game.cards[extraCardId]);
        }
    }

    UndoEntry(UndoHistory owner, ArrayList cards) {
        this.owner = owner;

        counters = new ArrayList();
        this.cards = new ArrayList();
        this.sources = new ArrayList();
        places = new ArrayList();
        extraCards = new ArrayList();

        cheatMarked = false;

        this.cards.addAll(cards);

        for (Card card : (ArrayList<Card>) cards) {
            this.sources.add(card.getPile());
            places.add(card.getPileIndex());
            counters.add(0);
        }
    }

    UndoEntry(UndoHistory owner, ArrayList cards, ArrayList piles) {
        this.owner = owner;

        counters = new ArrayList();
        this.cards = new ArrayList();
        sources = new ArrayList();
        places = new ArrayList();
        extraCards = new ArrayList();

        cheatMarked = false;

        this.cards.addAll(cards);
        sources.addAll(piles);

        for (int i = 0; i < this.cards.size(); i++)
            counters.add(0);

        // No place is known here, so these cards go back on top.
        places.addAll(Collections.nCopies(this.cards.size(), Integer.MAX_VALUE));
    }

    /**
     * Check for cheating, then move the cards sharing the latest counter back
     * to their source piles and remove them from this entry
     */
    void updateCards() {
        // Runs at most once per restore, since a hit sets cheatMarked and only restore clears it.
        if (Game.table.isCheatCheckEnabled() && !cheatMarked) {
            ArrayList piles = Game.table.getCheatPiles();

            for (int i = 0; i < cards.size(); i++)
                if (((Card) cards.get(i)).getPile() == Game.table.getCheatPile() && piles.contains(sources.get(i))) {
                    Game.table.markCheated(activity);
                    cheatMarked = true;
                    break;
                }
        }

        ArrayList updateCards = new ArrayList();
        ArrayList updateSources = new ArrayList();
        ArrayList updatePlaces = new ArrayList();
        ArrayList counterValues = new ArrayList();

        // Example: counters [0, 2, 2] give maxCounter 2, so the last two cards move back in one
        // call.
        int maxCounter = Game.findLatestCounter(counters);

        for (int i = 0; i < cards.size(); i++) {
            // find all the card which share the maxCounter and
            // put it into updated cards
            if ((int)counters.get(i) == maxCounter) {
                updateCards.add(cards.get(i));
                updateSources.add(sources.get(i));
                updatePlaces.add(places.get(i));
                counterValues.add(counters.get(i));
            }
        }

        Game.moveStack(updateCards, updateSources, 1);

        // A card that was taken from under others (the wand's face-down move) goes back to its
        // place, face down; every other card is back on top, at its place already.
        for (int i = 0; i < updateCards.size(); i++) {
            Card card = (Card) updateCards.get(i);
            int place = (Integer) updatePlaces.get(i);
            if (place < card.getPileIndex()) {
                card.getPile().cards.remove(card);
                card.getPile().cards.add(place, card);
                card.turnFaceDown();
                card.getPile().relayout();
            }
        }

        for (int i = 0; i < updateCards.size(); i++) {
            // With raw lists these are remove-by-value calls. Each removes the first equal
            // element, not an index.
            cards.remove(updateCards.get(i));
            sources.remove(updateSources.get(i));
            places.remove(updatePlaces.get(i));
            counters.remove(counterValues.get(i));
        }
    }

    /**
     * Toggle the selection of the extra cards and post a message
     * to the game handler
     */
    void restore(GameActivity activity) {
        this.activity = activity;

        cheatMarked = false;

        for (Card card : (ArrayList<Card>) extraCards)
            card.flipAndScore();

        Game.pendingHandler.sendEmptyMessageDelayed(0, 0L);
    }

    /**
     * Add a card that is included in the undo entry because its
     * selection has changed.
     */
    void addExtraCard(Card card) {
        extraCards.add(card);
    }

    /**
     * Save this undo entry to the preferences file: card ids, source pile ids,
     * places, counters and the ids of the extra cards.
     */
    void save(String key) {
        ArrayList cardIds = new ArrayList();
        ArrayList extraCardIds = new ArrayList();
        ArrayList pileIds = new ArrayList();

        // sources must hold a Pile for each card at the same index.
        for (int i = 0; i < cards.size(); i++) {
            cardIds.add(((Card) cards.get(i)).getId());
            pileIds.add(((Pile) sources.get(i)).getId());
        }

        Game.settings.saveCardIds(cardIds, key);
        Game.settings.savePileIds(pileIds, key);
        Game.settings.savePlaces(places, key);
        Game.settings.saveCounters(counters, key);

        for (Card card : (ArrayList<Card>) extraCards)
            extraCardIds.add(card.getId());

        Game.settings.saveExtraCardIds(extraCardIds, key);
    }

    /**
     * Return true if this entry still holds cards.
     */
    boolean hasCards() {
        return cards.size() != 0;
    }

}
