package com.weltavio.game.solitaire.cache;

import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.GameServices;
import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.cards.Pile;

import java.util.ArrayList;

public class ScoreTracker {

    /**
     * Non-zero once a bonus is granted, which blocks another until reset.
     */
    private long pendingBonus;

    GameActivity activity;

    long score;
    long bestScore;

    public ScoreTracker(GameActivity activity) {
        this.activity = activity;
    }

    private void addTime(long time) {
        long prevTime = GameServices.PrefsStore.getTime();
        GameServices.PrefsStore.setTime(prevTime+time);
    }

    private void addBonus(long bonus) {
        // Negative amounts are ignored, so a negative score adds no bonus.
        if (bonus < 0)
            return;

        long newValue = GameServices.PrefsStore.getBonus() + bonus;

        GameServices.PrefsStore.setBonus(newValue);
    }

    public void computeBonus() {
        long elapsed = GameServices.clock.elapsed();

        // Clears pendingBonus and grants nothing when the bonus is off, no time has passed, the
        // score is not positive, or a bonus was already given.
        if (!GameServices.rules.isTimeBonusEnabled() || elapsed <= 0 || score <= 0 || pendingBonus > 0) {
            pendingBonus = 0;
            return;
        }

        // add a bonus of score^2 / (bestScore + elapsed time) to the score
        pendingBonus = (score * score) / (bestScore + GameServices.clock.elapsed());

        addScore(pendingBonus);
    }

    public void addScore(int score) {
        // Changes are dropped while the game state is busy.
        if (GameServices.gameState.isBusy())
            return;

        this.score += score;

        refreshView();
    }

    public void addScore(long score) {
        if (GameServices.gameState.isBusy())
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
        int[] cardPileSizes = new int[cards.size()];
        int[] piledIds = new int[piles.size()];

        for (int i = 0; i < cardPileSizes.length; i++) {
            cardPileSizes[i] = ((Card) cards.get(i)).getPileSize();
            piledIds[i] = ((Pile) piles.get(i)).getId();
        }

        int score = GameServices.rules.calculateScore(cards, cardPileSizes, piledIds, false);

        ((Card) cards.get(cards.size() - 1)).setDestination(score);

        // The last card records this move's points before they are added.
        addScore(score);
    }

    public void applyBonus(boolean subtract) {
        addTime(GameServices.clock.elapsed());
        addBonus(this.score);
    }

    public void save() {
        GameServices.PrefsStore.setScore(score);
        // bestScore is the value addMoves increments, and it is stored as the move count.
        GameServices.PrefsStore.setMoveCount(bestScore);
    }

    public void subtractScore(ArrayList cards, ArrayList piles) {
        int[] cardPileSizes = new int[cards.size()];
        int[] piledIds = new int[piles.size()];

        for (int i = 0; i < cardPileSizes.length; i++) {
            cardPileSizes[i] = ((Card) cards.get(i)).getPileSize();
            piledIds[i] = ((Pile) piles.get(i)).getId();
        }

        int score = -GameServices.rules.calculateScore(cards, piledIds, cardPileSizes, true);

        ((Card) cards.get(cards.size() - 1)).setDestination(score);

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
        if (GameServices.gameState.isBusy())
            return;

        // Counts moves in bestScore, and is ignored while busy.
        this.bestScore += moves;

        refreshView();
    }

    public void load() {
        score = GameServices.PrefsStore.getScore();
        bestScore = GameServices.PrefsStore.getMoveCount();

        refreshView();
    }

    public void reset() {
        score = 0;
        bestScore = 0;
        pendingBonus = 0;

        refreshView();
    }

    public void clearSaved() {
        GameServices.PrefsStore.setTime(0L);
        GameServices.PrefsStore.setMoveCount(0);
        GameServices.PrefsStore.setUndoCount(0);
        GameServices.PrefsStore.setBonus(0L);
    }

    public void refreshView() {
        // Posted to the score view so the text update runs on the UI thread.
        activity.scoreText.post(new ScoreDisplayTask(this));
    }

    public long getScore() {

        return score;
    }

    public long getBestScore() {

        return bestScore;
    }
}
