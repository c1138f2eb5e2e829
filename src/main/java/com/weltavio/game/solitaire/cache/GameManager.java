/*
 * Creates, resumes, saves and ends solitaire games for one activity. A deal comes either from a
 * solver string (a precomputed, level or freshly solved game) through applySolution, or from a
 * local shuffle. Both routes end in resume, which records an unwon previous game as a loss, resets
 * the table and stacks this.cards face down on the stock. onWin accepts one win per game and sets
 * rewarded, and resume clears it. save and load keep the flags, id, pile, face-up and card-order
 * state in Game.settings, and load deals a new game when that state cannot be used.
 */
package com.weltavio.game.solitaire.cache;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.weltavio.game.solitaire.AppContextHolder;
import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.NativeSolver;
import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.cards.Pile;
import com.weltavio.game.solitaire.sound.Sound;
import com.weltavio.game.solitaire.ui.dialog.NoMovableCardsDialog;
import com.weltavio.solitaire.card.games.free.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class GameManager {
    /**
     * Set by markCheated and cleared by resume. It lets onWin accept a win when cheat wins are
     * allowed, and it is passed to the score bonus.
     */
    private boolean cheatUsed = false;
    /**
     * Set by markDirty only after a win. load deals a new game when this flag and the
     * new-game-on-resume setting are both true.
     */
    private boolean dirty;
    /**
     * True from the moment onWin accepts a win until resume. It blocks a second win and makes
     * resume skip recording a loss.
     */
    private boolean rewarded;
    /**
     * -1 when the deal has no known id: a local shuffle, or a solver string without a numeric
     * third field.
     */
    private int gameId = -1;
    /**
     * Deal order of the shared Game.cards objects; resume pushes them onto the stock in this
     * order.
     */
    public Card[] cards = new Card[Game.cards.length];
    NoMovableCardsDialog dialog;
    GameActivity activity;

    public GameManager(GameActivity gameActivity) {
        activity = gameActivity;
    }

    // Solver output: two-character card codes, space-separated moves and the game id, separated by ';'
    void applySolution(String solution) {
        // this.cards must already be allocated with the same length as Game.cards.
        System.arraycopy(Game.cards, 0, this.cards, 0,
                Game.cards.length);

        // A copy used only for sorting; the sorted result is written back into this.cards.
        List<Card> cardList = new ArrayList<>();
        for (Card card : this.cards) {
            cardList.add(card);
        }
        // parts[0] must hold at least 52 two-character codes (104 characters), or substring
        // throws.
        String[] parts = solution.split(";");
        List<Integer> stackOrder = new ArrayList<>();
        List<String> solutionMoves = new ArrayList<>();
        if (parts.length >= 2) {
            for (String move : parts[1].split(" ")) {
                solutionMoves.add(move);
            }
        }
        // buildId counts the codes used so far. Columns of 1 to 7 cards take the first 28, so the
        // loop leaves it at 28.
        int buildId = 0;
        for (int j = 0; j < 7; j++) {
            List<Integer> columnOrder = new ArrayList<>();
            for (int i = 0; i < j + 1; i++) {
                columnOrder.add(NativeSolver.cardIndex(parts[0].substring(buildId * 2, buildId * 2 + 2)));
                buildId += 1;
            }
            stackOrder.addAll(columnOrder);
        }
        List<Integer> stockOrder = new ArrayList<>();
        // Codes 28 to 51 are the 24 stock cards.
        for (int i = buildId; i < 52; i++) {
            stockOrder.add(NativeSolver.cardIndex(parts[0].substring(i * 2, i * 2 + 2)));
        }
        Collections.reverse(stockOrder);
        stackOrder.addAll(stockOrder);
        // After this sort, cards[0] to cards[23] hold codes 28 to 51 in order, then the tableau
        // codes follow in reverse: cards[24] is the last card of column seven and cards[51] is
        // code 0. Card ids are matched against NativeSolver.cardIndex values.
        Collections.sort(cardList,new ByOrderComparator(this, stackOrder));
        for(int j = 0; j < cardList.size(); j++){
            this.cards[j] = cardList.get(j);
        }
        // Resets the table and deals the newly ordered cards; an unwon previous game is logged as
        // a loss there.
        resume();
        activity.analytics.logEvent(AppKeys.newWinnableGameKey, null);
    }

    /**
     * Shuffles in place. The last slot is first swapped with a random slot. Then each slot from
     * length-2 down to 1 takes a card drawn from slots 0..i, so slot 0 is never the loop index but
     * can be a swap target. An empty array makes nextInt(0) throw.
     */
    private void shuffle(Card[] cardArray) {
        Random random = Game.random();
        int lastIndex = random.nextInt(cardArray.length);
        Card temp1 = cardArray[cardArray.length - 1];
        cardArray[cardArray.length - 1] = cardArray[lastIndex];
        cardArray[lastIndex] = temp1;

        for (int i = cardArray.length - 2; i > 0; --i) {
            int tries = 0;
            int swapIndex;
            if (Game.settings.isPureRandomShuffle()) {
                swapIndex = random.nextInt(i + 1);
            } else {
                // Up to 10 tries to avoid a card of the same rank or suit as its neighbour
                do {
                    // After the tenth pick, the last index drawn is kept even if it still matches
                    // the neighbour's rank or suit.
                    swapIndex = random.nextInt(i + 1);
                    ++tries;
                } while((cardArray[swapIndex].getRank() == cardArray[i + 1].getRank() || cardArray[swapIndex].getSuitId() == cardArray[i + 1].getSuitId()) && tries < 10);
            }

            Card swap = cardArray[i];
            cardArray[i] = cardArray[swapIndex];
            cardArray[swapIndex] = swap;
        }

    }

    private void saveOrder(){
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for(Card card : cards){
            // Ids are stored in deal order. restoreOrder reads them back as indexes into
            // Game.cards, so each id has to equal that card's index.
            ids.add(card.getId());
        }
        Game.settings.setCardOrder(ids);
    }

    /**
     * Needs at least cards.length saved ids, each a valid index into Game.cards. A short
     * or stale list throws, and load catches that and restarts.
     */
    private void restoreOrder(){
        ArrayList<Integer> order = Game.settings.getCardOrder();
        for (int i = 0; i < cards.length; i++) {
            cards[i] = Game.cards[order.get(i)];
        }
    }

    private void incrementPlays(){
        Game.settings.setGamesPlayed(Game.settings.getGamesPlayed() + 1);
    }

    public void markCheated(){
        if(!cheatUsed){
            cheatUsed = true;
        }
    }

    public void setGameId(int id){
        gameId = id;
    }

    public void deal(boolean skipPrecomputed) {
        dealGame(skipPrecomputed, -1);
    }

    /**
     * An overrideGameId of 0 or more always loads that precomputed game; -1 lets the mode and a
     * random roll choose the source.
     */
    public void dealGame(boolean skipPrecomputed, int overrideGameId) {
        boolean computed = false;
        // With skipPrecomputed a solver game is always used. Otherwise rolls 0 to 89 out of 100
        // use one and the rest shuffle locally, unless level mode forces the solver branch.
        if (skipPrecomputed) {
            computed = true;
        } else {
            Random rand = new Random();
            int randomNum = rand.nextInt(100);
            if (randomNum < 90) {
                computed = true;
            }
        }
        int drawCount;
        if ("1".equals(Game.settings.getDrawMode())) {
            drawCount = 1;
        } else {
            drawCount = 3;
        }
        boolean vegas = Game.settings.isVegasMode();
        // Level mode means non-Vegas draw-one. It always takes a solver deal, even when the roll
        // would shuffle.
        boolean levelMode = !vegas && drawCount == 1;
        int levelGameId;
        if (computed || levelMode) {
            // vegasDraw is 0 outside Vegas mode; in Vegas mode it equals the draw count.
            int vegasDraw;
            if (Game.settings.isVegasMode()) {
                if (Game.settings.getDrawMode().equals("1")) {
                    vegasDraw = 1;
                } else {
                    vegasDraw = 3;
                }
            } else {
                vegasDraw = 0;
            }

            String game;
            if (overrideGameId >= 0) {
                game = NativeSolver.getPrecomputedGame(overrideGameId, drawCount, vegasDraw);
            } else if (levelMode) {
                if (skipPrecomputed) {
                    // The next level index comes from the level games dealt and the games played.
                    // The counter is raised after either pick.
                    levelGameId = GameIndexGenerator.getInstance().generateGameIndex(Game.settings.getLevelGamesDealt() + 1,
                            Game.settings.getGamesPlayed());
                } else {
                    Random rand = new Random();
                    // Uniform in 1800 to 2999.
                    levelGameId = rand.nextInt(3000 - 1800) + 1800;
                }
                Game.settings.incrementLevelGamesDealt();
                game = NativeSolver.getPrecomputedGame(levelGameId, drawCount, vegasDraw);
            } else {
                game = NativeSolver.getWinnableGame(10, drawCount, vegasDraw, true);
            }

            // An empty result hands solving to SolveTask on a background thread behind a progress
            // indicator; ApplySolutionTask then parses the id.
            if (!TextUtils.isEmpty(game)) {
                String[] parts = game.split(";");
                int gameIndex = -1;
                if (parts.length > 2) {
                    try {
                        gameIndex = Integer.parseInt(parts[2]);
                    } catch (Exception exception) {
                        gameIndex = -1;
                    }
                }
                setGameId(gameIndex);
                applySolution(game);
            } else {
                activity.showProgress(null, null);
                (new Thread(new SolveTask(this))).start();
            }
        } else {
            // A local shuffle starts from Game.cards order, so the deal has no id.
            setGameId(-1);
            System.arraycopy(Game.cards, 0, this.cards, 0, Game.cards.length);
            this.shuffle(this.cards);
            this.resume();
            this.activity.analytics.logEvent(AppKeys.newGameKey,null);

        }
        // Runs on every path, even before a background solve has finished.
        this.activity.setHintButtonsEnabled(true);
    }

    public int getGameId() {
        return gameId;
    }

    /**
     * instant lets a win through without a complete table, and sound is passed to the deal
     * animation. finish passes false and -1.
     */
    public void onWin(boolean instant, int sound){
        // && binds tighter than ||, so this reads: not yet rewarded, no hint showing, and one of
        // (cheat wins allowed and a cheat used), a complete table, or instant.
        if (!rewarded && !Game.autoMover.isHintShowing()
                && (Game.settings.isCheatWinAllowed() && cheatUsed
                || Game.table.isComplete() || instant)) {
            if (Game.timer.getElapsed() <= 0L) {
                Game.timer.start();
            }

            // Stats are written before history is cleared and before rewarded is set. The undo
            // count that updateStats checks is reset only in resume.
            this.incrementPlays();
            Game.scores.computeBonus();
            Game.scores.applyBonus(cheatUsed);
            this.updateStats();
            Game.history.clear();
            Game.autoMover.hideAutoCompleteButton();
            activity.rating.recordPlay(Game.timer.getElapsed() * 1000L);
            Game.sounds.play(Sound.CARD_SHUFFLE);

            // With the end animation, the won dialog waits for the card animation and then for the
            // animator to finish (PostRefreshTask, then RefreshTask). Without it, RestartTask
            // shows the dialog once the animator finishes.
            if (Game.settings.isEndAnimationEnabled()) {
                Game.animator.dealCardsAnimation(2500L, new PostRefreshTask(this), sound);
            } else {
                Game.animator.whenFinished(new RestartTask(this));
            }

            // Blocks any further win for this game until resume clears it.
            this.rewarded = true;
            String drawMode = Game.settings.getDrawMode();
            Bundle params = new Bundle();
            boolean singleDraw = "1".equals(drawMode);
            int drawCount;
            if (singleDraw) {
                drawCount = 1;
            } else {
                drawCount = 3;
            }

            // A Vegas game id indexes the Vegas entries, not the table markGamePlayed records.
            if (!Game.table.isVegas()) {
                StringTable.markGamePlayed(drawCount, this.gameId);
            }
            Game.table.onGameEnded();
            // The key has the form N_<id>_<draw>_<flag>. A recycle count of 0 gives flag 0 and a
            // count of 2 gives 1, so id 1834 with draw one and two recycles gives N_1834_1_1.
            String gameKey = new StringBuilder("N_").append(this.gameId).append("_").append(drawCount).append("_").append(Game.table.getRecycleCount() <= 0 ? "0" : "1").toString();
            params.putString("game_id_dk", gameKey);
            if (!Game.settings.isVegasMode() && drawCount == 1) {
                params.putString("difficulty", Game.settings.getDifficultyName());
                params.putInt("level", Game.settings.getLevel());
            }

            activity.analytics.logEvent(AppKeys.gameWonTotalKey, params);
            MagicWandHelper.addMagicWands(
                    activity.getWinBonus(),
                    AppContextHolder.appContext.getString(R.string.text_victory_reward),
                    false, activity
            );
        }
    }

    /**
     * Does nothing while saving is suspended. Otherwise it writes the flags, timer, each pile,
     * face-up states, card order and table so load can rebuild the same game.
     */
    public void save() {
        if (!Game.settings.isSavingSuspended()) {
            Game.scores.save();
            Game.history.saveHistory();
            Game.settings.setRewarded(this.rewarded);
            Game.settings.setDirty(this.dirty);
            Game.settings.setCheatUsed(this.cheatUsed);
            Game.settings.setGameId(this.gameId);
            Game.settings.setElapsedTime(Game.timer.getElapsed());
            Pile[] piles = Game.piles;
            int pileCount = piles.length;

            int i;
            for (i = 0; i < pileCount; ++i) {
                Pile pile = piles[i];
                pile.saveState();
            }

            Card.saveFaceUpStates();
            this.saveOrder();
            Game.table.saveState();
            Game.table.saveLayout();
        }
    }

    public void markDirty() {
        if (this.rewarded) {
            this.dirty = true;
        }
    }

    /**
     * The flags are read before any branch runs, so restart, which goes through resume, sees the
     * saved rewarded value and logs an unwon saved game as a loss.
     */
    public void load() {
        boolean freshStart = Game.settings.isFreshStart();
        this.rewarded = Game.settings.isRewarded();
        this.dirty = Game.settings.isDirty();
        this.cheatUsed = Game.settings.isCheatUsed();
        this.gameId = Game.settings.getGameId();
        Card.refreshFaceBitmaps();
        Card.loadBackBitmap();
        Game.animator.finish();
        Game.autoMover.dismissHint();
        Game.table.load();
        Game.table.init(this.activity);
        Game.sounds.play(Sound.DEAL_CARDS);

        try {
            Card[] deck;
            int deckSize;
            int i;
            // restart runs before the fresh-start flag is cleared, so a failing first deal leaves
            // the flag set for the next load.
            if (freshStart || Game.cards.length == 0) {
                this.restart();
                Game.settings.setFreshStart(false);
            } else if (this.dirty && Game.settings.isNewGameOnResume()) {
                this.restart();
            } else if (this.rewarded) {
                this.restoreOrder();
                deck = Game.cards;
                deckSize = deck.length;

                for(i = 0; i < deckSize; ++i) {
                    Card card = deck[i];
                    card.placeOnTop(this.activity.gameLayout.getWidth(), 0.0F);
                }
            } else {
                Card[] allCards = Game.cards;
                int cardCount = allCards.length;

                Pile pile;
                Pile[] piles;
                int pileCount;
                // Every card is first put face down on the stock, so restoreFaceUpStates and the
                // pile restores below change only what was saved.
                for(int j = 0; j < cardCount; ++j) {
                    Card card = allCards[j];
                    card.placeOnTop(Game.table.getStock().getCardX(), Game.table.getStock().getCardY());
                    card.turnFaceDown();
                }

                Game.scores.load();
                Game.history.restoreHistory();
                Game.timer.setElapsed(Game.settings.getElapsedTime());
                Card.restoreFaceUpStates();
                piles = Game.piles;
                pileCount = piles.length;

                for(i = 0; i < pileCount; ++i) {
                    pile = piles[i];
                    pile.restoreState();
                    // A pile holding all 52 cards makes load deal a new game and return without
                    // restoring the order.
                    if (pile.size() == 52) {
                        this.restart();
                        return;
                    }
                }

                this.restoreOrder();
                this.offerAutoComplete();
                // Resumes a deal cut off by the save; resume set this flag when the deal began.
                if (Game.settings.isDealing()) {
                    Game.dealRetryHandler.sendEmptyMessage(0);
                }
            }
        } catch (Exception loadError) {
            Log.e(this.activity.getString(R.string.loading_data_failed), loadError.toString());
            Game.showMessage(this.activity.getString(R.string.game_load_error), this.activity);

            try {
                this.restart();
            } catch (Exception restartError) {
                restartError.printStackTrace();
            }
        }

    }

    /**
     * True when auto-complete is already running, or when the table allows it now, in which case
     * it is started; false otherwise.
     */
    public boolean offerAutoComplete() {
        if (Game.autoMover.isAutoCompleting()) {
            return true;
        } else if (Game.table.canAutoComplete()) {
            Game.autoMover.startAutoComplete();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the no-moves dialog only when the move finder has none and no dialog from this manager
     * is showing; DialogDismissListener clears the field on dismiss.
     */
    public void showNoMovesDialog() {
        if (!Game.table.getMoveFinder().hasMoves()) {
            if (this.dialog == null || !this.dialog.isShowing()) {
                this.dialog = new NoMovableCardsDialog(this.activity);
                this.dialog.setOnDismissListener(new DialogDismissListener(this));
                this.dialog.show();
                Game.dialogs.track(this.dialog);
            }
        }

    }

    /**
     * Same as deal(false): a solver deal on 90 of 100 rolls or in level mode, otherwise a local
     * shuffle.
     */
    public void restart() {
        this.deal(false);
    }

    /**
     * An unwon game counts as a played loss here. It is logged with the same key format as onWin,
     * plays are incremented, and the bonus is applied with the cheat-or-assist flag.
     */
    public void resume() {
        if (!this.rewarded) {
            Bundle params = new Bundle();
            String drawMode = Game.settings.getDrawMode();
            int drawCount;
            if ("1".equals(drawMode)) {
                drawCount = 1;
            } else {
                drawCount = 3;
            }

            String gameKey = new StringBuilder("N_").append(this.gameId).append("_").append(drawCount).append("_").append(Game.table.getRecycleCount() <= 0 ? "0" : "1").toString();
            params.putString("game_id_dk", gameKey);
            boolean levelMode;
            if (!Game.settings.isVegasMode() && drawCount == 1) {
                levelMode = true;
            } else {
                levelMode = false;
            }

            if (levelMode) {
                params.putString("difficulty", Game.settings.getDifficultyName());
                params.putInt("level", Game.settings.getLevel());
            }

            this.activity.analytics.logEvent(AppKeys.gameLoseTotalKey, params);
            this.incrementPlays();
            Game.scores.applyBonus(this.cheatUsed || Game.table.isAssisted());
            Game.table.onGameEnded();
            this.activity.rating.recordPlay(Game.timer.getElapsed() * 1000L);
        }

        if (Game.table.isVegas() != Game.settings.isVegasMode()) {
            Game.table.setVegas(Game.settings.isVegasMode());
        }

        Game.settings.setUndoCount(0);
        // The table, animations, scores, drag, history, timer and hint are reset before the piles
        // are emptied and refilled.
        Game.table.reset(this.activity);
        Game.animator.finish();
        Game.scores.reset();
        Game.drag.clear();
        Game.history.clear();
        Game.timer.reset();
        Game.autoMover.dismissHint();
        Pile[] piles = Game.piles;
        int pileCount = piles.length;

        int i;
        for(i = 0; i < pileCount; ++i) {
            Pile pile = piles[i];
            pile.clear();
        }

        // Every card goes on the stock face down in this.cards order. rewarded still holds its old
        // value here, so after a win cards go through placeOnTop and otherwise through moveTo.
        Card[] deck = this.cards;
        int deckSize = deck.length;

        for(i = 0; i < deckSize; ++i) {
            Card card = deck[i];
            if (this.rewarded) {
                card.placeOnTop(Game.table.getStock().getCardX(), Game.table.getStock().getCardY());
            } else {
                card.moveTo(Game.table.getStock().getCardX(), Game.table.getStock().getCardY());
            }

            Game.table.getStock().addCard(card, false);
            card.turnFaceDown();
        }

        // The flags are cleared only after the loop above has read rewarded.
        this.cheatUsed = false;
        this.rewarded = false;
        this.dirty = false;
        // This flag lets load resume an interrupted deal.
        Game.settings.setDealing(true);
        Game.dealRetryHandler.sendEmptyMessage(0);
        this.activity.updateMagicWandCount();
        this.activity.setHintButtonsEnabled(true);
    }

    /**
     * Ends through onWin without instant, so it wins only on a complete table or an allowed cheat.
     */
    public void finish() {
        this.onWin(false, -1);
    }

    /**
     * Attaches every pile to the game layout and lays out the table. The piles are laid out again
     * only when the table reports a changed layout.
     */
    public void refreshView() {
        Pile[] piles = Game.piles;
        if (piles != null) {
            Pile[] pileArray = piles;
            int pileCount = piles.length;

            int i;
            for(i = 0; i < pileCount; ++i) {
                Pile pile = pileArray[i];
                pile.attachTo(this.activity.gameLayout);
            }
        }

        this.activity.updateMagicWandCount();
        Game.table.layout(this.activity.gameLayout);
        if (Game.table.isLayoutChanged()) {
            Pile[] allPiles = Game.piles;
            int count = allPiles.length;

            for(int j = 0; j < count; ++j) {
                Pile pile = allPiles[j];
                pile.relayout();
            }
        }

    }

    public boolean isRewarded() {
        return rewarded;
    }

    /**
     * Zeros every lifetime stat that updateStats writes, plus games played, and clears the saved
     * scores.
     */
    public void resetStats() {
        Game.settings.setGamesWon(0);
        Game.settings.setGamesPlayed(0);
        Game.settings.setBestVegasScore(0L);
        Game.settings.setWinsWithoutUndo(0);
        Game.settings.setTotalTime(0L);
        Game.settings.setMostMoves(0L);
        Game.settings.setFewestMoves(0L);
        Game.settings.setLongestTime(0L);
        Game.settings.setShortestTime(0L);
        Game.settings.setBestScore(0L);
        Game.scores.clearSaved();
    }

    /**
     * Called once per accepted win, from onWin.
     */
    public void updateStats() {
        Game.settings.setGamesWon(Game.settings.getGamesWon() + 1);
        if (Game.table.isVegas()) {
            Game.settings.setBestVegasScore(Math.max(Game.settings.getBestVegasScore(), Game.scores.getScore()));
        }

        // A win counts as undo-free when the undo count is still 0 from resume.
        if (Game.settings.getUndoCount() <= 0) {
            Game.settings.setWinsWithoutUndo(Game.settings.getWinsWithoutUndo() + 1);
        }

        Game.settings.setTotalTime(Game.settings.getTotalTime() + Game.timer.getElapsed());
        Game.settings.setMostMoves(Math.max(Game.settings.getMostMoves(), Game.scores.getMoveCount()));
        // 0 means no record yet, so the first win stores its count directly. Fewest 0 with a
        // 120-move win gives 120, and a later 95-move win gives 95.
        Game.settings.setFewestMoves(Game.settings.getFewestMoves() > 0L ? Math.min(Game.settings.getFewestMoves(), Game.scores.getMoveCount()) : Game.scores.getMoveCount());
        Game.settings.setLongestTime(Math.max(Game.settings.getLongestTime(), Game.timer.getElapsed()));
        // Same zero-means-unset rule, applied to elapsed time.
        Game.settings.setShortestTime(Game.settings.getShortestTime() > 0L ? Math.min(Game.settings.getShortestTime(), Game.timer.getElapsed()) : Game.timer.getElapsed());
        Game.settings.setBestScore(Math.max(Game.settings.getBestScore(), Game.scores.getScore()));
    }

    /**
     * True while a hint is showing, a history step is in progress, or the game is paused. The
     * player's own drag is not counted: onTouch needs its move and up events.
     */
    public boolean isBusy(){
        return Game.autoMover.isHintShowing()
                || Game.history.isUndone() || Game.hintMover.isPaused();
    }

}
