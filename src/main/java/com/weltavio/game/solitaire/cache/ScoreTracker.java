/*
 * Keeps the score and move count for the current game and redraws them after each change. Changes
 * are dropped while the table is busy. Card moves are scored by the table, and the result is
 * stored on the last moved card. Running totals of time and bonus live in settings, and save and
 * load copy the score and move count to and from settings.
 */
package com.weltavio.game.solitaire.cache;

import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.cards.Pile;

import java.util.ArrayList;

public class ScoreTracker {

    private long pendingBonus;

    GameActivity activity;

    long score;
    long moveCount;

    public ScoreTracker(GameActivity activity) {
        this.activity = activity;
    }

    private void addTime(long time) {
        Game.settings.setTime(Game.settings.getTime() + time);
    }

    /**
     * Negative amounts are dropped, so this never lowers the saved bonus total.
     */
    private void addBonus(long bonus) {
        if (bonus < 0)
            return;

        Game.settings.setBonus(Game.settings.getBonus() + bonus);
    }

    public void computeBonus() {
        long elapsed = Game.timer.getElapsed();

        // A bonus needs the time bonus on, positive elapsed time and score, and no pending bonus.
        // Every early return clears pendingBonus, so a second call after a bonus adds nothing.
        if (!Game.table.isTimeBonusEnabled() || elapsed <= 0 || score <= 0 || pendingBonus > 0) {
            pendingBonus = 0;
            return;
        }

        // add a bonus of score^2 / (moveCount + elapsed time) to the score
        pendingBonus = (score * score) / (moveCount + Game.timer.getElapsed());

        // Example: score 100, 20 moves and elapsed 30 give 10000 / 50 = 200, using integer
        // division.
        addScore(pendingBonus);
    }

    public void addScore(int score) {
        // While the table is busy the change is lost and nothing is redrawn.
        if (Game.table.isBusy())
            return;

        this.score += score;

        refreshView();
    }

    public void addScore(long score) {
        if (Game.table.isBusy())
            return;

        this.score += score;

        refreshView();
    }

    public void addScore(Card card, Pile pile) {
        ArrayList cards = new ArrayList();
        cards.add(card);

        ArrayList piles = new ArrayList();
        piles.add(pile);

        addScore(cards, piles);
    }

    public void addScore(ArrayList cards, ArrayList piles) {
        int[] cardPileIds = new int[cards.size()];
        int[] pileIds = new int[piles.size()];

        // cards and piles are paired by index, so piles must be at least as long as cards.
        for (int i = 0; i < cardPileIds.length; i++) {
            cardPileIds[i] = ((Card) cards.get(i)).getPileId();
            pileIds[i] = ((Pile) piles.get(i)).getId();
        }

        // Source pile ids go before target ids with false; subtractScore passes them in the other
        // order with true and negates the result.
        int score = Game.table.calculateScore(cards, cardPileIds, pileIds, false);

        ((Card) cards.get(cards.size() - 1)).setPendingScore(score);

        addScore(score);
    }

    /**
     * Adds the elapsed time and the current score to the running totals in settings.
     */
    public void applyBonus(boolean subtract) {
        addTime(Game.timer.getElapsed());
        addBonus(this.score);
    }

    public void save() {
        Game.settings.setScore(score);
        Game.settings.setMoveCount(moveCount);
    }

    public void subtractScore(ArrayList cards, ArrayList piles) {
        int[] cardPileIds = new int[cards.size()];
        int[] pileIds = new int[piles.size()];

        for (int i = 0; i < cardPileIds.length; i++) {
            cardPileIds[i] = ((Card) cards.get(i)).getPileId();
            pileIds[i] = ((Pile) piles.get(i)).getId();
        }

        int score = -Game.table.calculateScore(cards, pileIds, cardPileIds, true);

        ((Card) cards.get(cards.size() - 1)).setPendingScore(score);

        addScore(score);
    }

    public void subtractScore(Card card, Pile pile) {
        ArrayList cards = new ArrayList();
        cards.add(card);

        ArrayList piles = new ArrayList();
        piles.add(pile);

        subtractScore(cards, piles);
    }

    public void addMoves(int moves) {
        if (Game.table.isBusy())
            return;

        this.moveCount += moves;

        refreshView();
    }

    public void load() {
        score = Game.settings.getScore();
        moveCount = Game.settings.getMoveCount();

        refreshView();
    }

    public void reset() {
        score = 0;
        moveCount = 0;
        pendingBonus = 0;

        refreshView();
    }

    /**
     * Clears the saved time, move count, undo count and bonus; the saved score is left as it is.
     */
    public void clearSaved() {
        Game.settings.setTime(0L);
        Game.settings.setMoveCount(0);
        Game.settings.setUndoCount(0);
        Game.settings.setBonus(0L);
    }

    public void refreshView() {
        activity.scoreText.post(new ScoreDisplayTask(this));
    }

    public long getScore() {

        return score;
    }

    public long getMoveCount() {

        return moveCount;
    }
}
