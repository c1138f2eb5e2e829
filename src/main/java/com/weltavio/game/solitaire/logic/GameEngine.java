/*
 * Works on the shared static state in Game (piles, cards, settings, scores, history and timer) and
 * owns no cards itself. deal and dealFromStock move cards between piles and then relay them out.
 * isValidMove and fits give the rules that findMove, searchMove, findBestMove, findHint and
 * hasMoves build on, and calculateScore turns a move's pile ids into points. beginMove and endMove
 * must come in pairs, because the after-move checks are queued only when their count falls back to
 * zero. layout must run before anything that relies on Card.cardWidth or on pile positions.
 */
package com.weltavio.game.solitaire.logic;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.cards.CardRef;
import com.weltavio.game.solitaire.cards.Pile;

import java.util.ArrayList;

/**
 * The Klondike table behind Game.table: the deal, the stock and the waste, the rules and the
 * scoring rules, the move search, the places of the piles, and the state of a move in progress.
 * Piles: 0-6 tableau, 7-10 foundations, 11-13 waste (the playable card is the top of the highest
 * of them that holds cards; draw 1 uses 13 only), 14 stock.
 */
public class GameEngine {

    /**
     * Suit letter and suit value of each block of 13 card ids, in the NativeSolver.cardIndex order
     * (C 0-12, H 13-25, S 26-38, D 39-51). Even values are the red suits.
     */
    public final String[] suitNames = {"C", "H", "S", "D"};
    public final int[] suitValues = {1, 2, 3, 4};

    private static final int LAST_TABLEAU = 6;
    private static final int STOCK = 14;
    /**
     * Card height is the width times 1.4, so a 142-pixel card is 198 pixels high after truncation.
     */
    private static final float CARD_RATIO = 1.4f;

    /**
     * Vegas changes the scoring, limits recycles, turns off the time bonus and turns on the cheat
     * check.
     */
    private boolean vegas;
    /**
     * Always 1 or 3. It is read from the settings only at construction and at reset, and replaced
     * by load, so a settings change waits for the next game.
     */
    private int drawCount;
    /**
     * Recycles used in this game.
     */
    private int recycles;
    /**
     * Set once a hint or the wand has found a move in this game.
     */
    private boolean assisted;
    /**
     * Set while the deal places the cards; score changes are dropped meanwhile.
     */
    private boolean frozen;
    /**
     * Counts moves that have begun and not yet ended, so overlapping moves trigger the after-move
     * checks only once, when the last one ends.
     */
    private int movesInProgress;
    /**
     * The target of the hint shown last, until clearHint.
     */
    private Pile highlightedPile;
    /**
     * Set by init and reset; dealFromStock passes it to useRecycle.
     */
    private GameActivity activity;

    private boolean landscape;
    private boolean layoutChanged;
    /**
     * -1 never matches a real size, so the first layout always counts as a change.
     */
    private int layoutWidth = -1;
    private int layoutHeight = -1;
    private boolean layoutLeftHand;

    public GameEngine(boolean vegas) {
        this.vegas = vegas;
        drawCount = readDrawCount();
    }

    private int readDrawCount() {
        // Any other draw mode, null included, gives draw 3.
        return "1".equals(Game.settings.getDrawMode()) ? 1 : 3;
    }

    // Game state

    public void init(GameActivity activity) {
        this.activity = activity;
        activity.updateRecycles();
    }

    /**
     * A new game: the draw count of the settings applies from now on.
     */
    public void reset(GameActivity activity) {
        this.activity = activity;
        // vegas and the count of moves in progress are kept across a new game.
        drawCount = readDrawCount();
        recycles = 0;
        assisted = false;
        highlightedPile = null;
        Game.autoSolver.reset();
        activity.updateRecycles();
        activity.updateRecycleVisibility();
    }

    public boolean isVegas() {
        return vegas;
    }

    public void setVegas(boolean vegas) {
        this.vegas = vegas;
    }

    public boolean isAssisted() {
        return assisted;
    }

    /**
     * The clock stops when a game ends.
     */
    public void onGameEnded() {
        Game.timer.pause();
    }

    public void saveState() {
        // Example: draw 3 with one recycle, not assisted, in Vegas is saved as 3,1,0,1, and load
        // reads the fields back in this order.
        Game.settings.putString("table_state", drawCount + "," + recycles + "," + (assisted ? 1 : 0) + "," + (vegas ? 1 : 0));
    }

    /**
     * The layout is worked out again from the view size on every start, so nothing is kept.
     */
    public void saveLayout() {
    }

    public void load() {
        String saved = Game.settings.getString("table_state");
        // A missing or empty entry leaves the current values. A non-number in the first two fields
        // throws NumberFormatException, and fewer than four fields throws
        // ArrayIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(saved)) {
            String[] values = saved.split(",");
            drawCount = Integer.parseInt(values[0]);
            recycles = Integer.parseInt(values[1]);
            assisted = "1".equals(values[2]);
            vegas = "1".equals(values[3]);
        }
    }

    // Move in progress

    /**
     * A move by the player (drag, tap, wand) also starts the clock.
     */
    public void beginMove() {
        movesInProgress++;
        Game.timer.start();
    }

    /**
     * When the last move in progress ends, the after-move checks run again for the new position
     * once the table is idle.
     */
    public void endMove() {
        // Every endMove must match a beginMove; otherwise the count never returns to zero and the
        // checks stop being queued.
        if (--movesInProgress == 0) {
            Game.autoSolver.reset();
            Game.dealHandler.sendEmptyMessageDelayed(0, 100);
        }
    }

    public boolean isBusy() {
        // True only while deal is placing the cards.
        return frozen;
    }

    // Piles

    public Pile getStock() {
        return Game.piles[STOCK];
    }

    public boolean hasStock() {
        // False until the stock pile exists in Game.piles.
        return getStock() != null;
    }

    public boolean isOnStock(float x, float y) {
        return getStock().getBounds().contains(x, y);
    }

    public ArrayList<Pile> getWastePiles() {
        ArrayList<Pile> waste = new ArrayList<>();
        // The piles are listed from 11 to 13, so a caller adding their cards in turn sees the
        // playable card last.
        for (int i = 11; i <= 13; i++) {
            waste.add(Game.piles[i]);
        }
        return waste;
    }

    /**
     * The waste card that can be played, or null.
     */
    public Card getWasteTop() {
        for (int i = 13; i >= 11; i--) {
            if (!Game.piles[i].isEmpty()) {
                return Game.piles[i].getTopCard();
            }
        }
        return null;
    }

    public int getLastTableauIndex() {
        return LAST_TABLEAU;
    }

    public int[] getFoundationIds() {
        return new int[]{7, 8, 9, 10};
    }

    /**
     * Whether this pile is a foundation holding all 13 cards of its suit.
     */
    public boolean isComplete(int pileId) {
        // Thirteen cards mean a full suit, because fits lets a foundation grow only from its ace,
        // one rank at a time, within one suit.
        return pileId >= 7 && pileId <= 10 && Game.piles[pileId].size() == 13;
    }

    public boolean isComplete() {
        for (int i = 7; i <= 10; i++) {
            if (!isComplete(i)) {
                return false;
            }
        }
        return true;
    }

    // Deal, draw and recycle

    /**
     * Deals the tableau off the top of the stock, column by column (column j takes the next j+1
     * cards, its last one on top), so the first 28 codes of a solver deal land where it put them.
     * The top card of each column is turned face up.
     */
    public void deal() {
        // Column 0 takes one card and column 6 takes seven, 28 in all. The stock must hold at
        // least 28 cards; otherwise getTopCard returns null and removeFromPile throws.
        frozen = true;
        Pile stock = getStock();
        for (int column = 0; column <= LAST_TABLEAU; column++) {
            for (int i = 0; i <= column; i++) {
                Card card = stock.getTopCard();
                card.removeFromPile();
                Game.piles[column].addCard(card, false);
            }
            Game.piles[column].getTopCard().turnFaceUp();
        }
        frozen = false;
        // Vegas starts each game 52 down.
        if (vegas) {
            // The debit comes after frozen is cleared, so it is not dropped the way score changes
            // during the deal are.
            Game.scores.addScore(-52);
        }
        // addCard only changes the lists, so every pile is relaid to move the card views.
        for (Pile pile : Game.piles) {
            pile.relayout();
        }
    }

    /**
     * Turns 1 or 3 cards from the stock to the waste; an empty stock takes the waste back, its
     * first card on top. Both are one undo step and one move.
     */
    public void dealFromStock() {
        Pile stock = getStock();
        ArrayList<Card> moved = new ArrayList<>();
        if (stock.isEmpty()) {
            for (Pile pile : getWastePiles()) {
                moved.addAll(pile.cards);
            }
            // With the waste also empty the tap does nothing: there is no history entry and no
            // move is counted.
            if (moved.isEmpty()) {
                return;
            }
            Game.history.push(moved);
            if (!isRecycleLimited()) {
                useRecycle(activity);
            }
            // Example: waste 11 = a, b, 12 = c and 13 = d gives moved a, b, c, d. The loop adds d,
            // c, b, a to the stock, so a ends on top and is drawn next.
            for (int i = moved.size() - 1; i >= 0; i--) {
                Card card = moved.get(i);
                card.removeFromPile();
                stock.addCard(card, false);
                card.turnFaceDown();
            }
        } else {
            // When the stock holds fewer cards than the draw count, all of them are drawn; a stock
            // of 2 in draw 3 gives 2.
            int count = Math.min(drawCount, stock.size());
            // Draw 3 first gathers the fan of the last draw onto pile 11.
            if (drawCount == 3) {
                moved.addAll(Game.piles[12].cards);
                moved.addAll(Game.piles[13].cards);
            }
            int gathered = moved.size();
            // The drawn cards in their stock order, so that undo puts them back in that order.
            moved.addAll(stock.cards.subList(stock.size() - count, stock.size()));
            Game.history.push(moved);
            // The gathered cards keep their order and end up under the new draw on pile 11.
            for (int i = 0; i < gathered; i++) {
                moved.get(i).removeFromPile();
                Game.piles[11].addCard(moved.get(i), false);
            }
            for (int i = 0; i < count; i++) {
                Card card = stock.getTopCard();
                card.removeFromPile();
                // Example, draw 3 with the stock ending X, Y, Z: Z goes to 11, Y to 12 and X to
                // 13, which becomes playable. With only Y and Z left, 13 stays empty and Y on 12
                // is the playable card.
                Game.piles[drawCount == 3 ? 11 + i : 13].addCard(card, false);
                card.turnFaceUp();
            }
        }
        Game.scores.addMoves(1);
        // Only piles 11 to 14 change here, so only they are relaid.
        for (int i = 11; i <= STOCK; i++) {
            Game.piles[i].relayout();
        }
    }

    public boolean isRecycleLimited() {
        return vegas;
    }

    /**
     * Vegas allows no recycle in draw 1 and two in draw 3.
     */
    private int getMaxRecycles() {
        // Called whatever the mode, so isRecycleHidden is also true for draw 1 outside Vegas.
        return drawCount == 1 ? 0 : 2;
    }

    /**
     * -1 when recycles are not limited.
     */
    public int getRecyclesLeft() {
        // Example: Vegas draw 3 after one recycle leaves 2 - 1 = 1.
        return isRecycleLimited() ? getMaxRecycles() - recycles : -1;
    }

    public int getRecycleCount() {
        return recycles;
    }

    public void useRecycle(GameActivity activity) {
        recycles++;
        activity.updateRecycles();
    }

    /**
     * Nothing is counted when no recycle is allowed at all.
     */
    public boolean isRecycleHidden() {
        return getMaxRecycles() == 0;
    }

    public Pile getRecyclesAnchor() {
        return getStock();
    }

    /**
     * In draw 3 the playable waste card steps down from pile 13 to 12 and 11.
     */
    public boolean isWasteLimited() {
        return drawCount == 3;
    }

    // Rules

    public boolean isValidMove(Pile pile, Card card) {
        int id = pile.getId();
        // Waste and stock are never targets. A foundation takes only a card that is the top of its
        // pile, and a card with no pile passes this check.
        if (id > 10) {
            return false;
        }
        if (id >= 7 && card.getPile() != null && card.getPile().getTopCard() != card) {
            return false;
        }
        return fits(pile, card);
    }

    /**
     * Foundations build up in suit from the ace, the tableau down in alternating colours with a
     * king on an empty column.
     */
    private boolean fits(Pile pile, Card card) {
        Card top = pile.getTopCard();
        if (pile.getId() >= 7) {
            // Example: a foundation topped by a 5 accepts only the 6 with the same suit id.
            return top == null ? card.getRank() == 1
                    : top.getSuitId() == card.getSuitId() && top.getRank() + 1 == card.getRank();
        }
        // A face-down tableau top accepts nothing. Colour is compared by suit id parity, so ids 1
        // and 2 count as different colours while 1 and 3 count as the same.
        return top == null ? card.getRank() == 13
                : top.isFaceUp() && top.getSuitId() % 2 != card.getSuitId() % 2 && top.getRank() == card.getRank() + 1;
    }

    /**
     * Whether the card can be picked up: a face-up tableau card, a foundation top or the playable
     * waste card.
     */
    public boolean canMove(Card card) {
        Pile pile = card.getPile();
        if (pile == null || !card.isFaceUp()) {
            return false;
        }
        if (pile.getId() <= LAST_TABLEAU) {
            return true;
        }
        if (pile.getId() <= 10) {
            return pile.getTopCard() == card;
        }
        // Among the waste piles only the playable card moves, so cards on 11 or 12 under a later
        // draw stay where they are.
        return pile.getId() != STOCK && card == getWasteTop();
    }

    // Move search

    private Pile findFoundation(Card card) {
        // Accepts null so an empty pile's top can be passed in; the first fitting foundation from
        // 7 to 10 wins.
        if (card == null || !card.isFaceUp()) {
            return null;
        }
        for (int i = 7; i <= 10; i++) {
            if (Game.piles[i] != card.getPile() && isValidMove(Game.piles[i], card)) {
                return Game.piles[i];
            }
        }
        return null;
    }

    private Pile findTableau(Card card, boolean toEmpty) {
        for (int i = 0; i <= LAST_TABLEAU; i++) {
            Pile pile = Game.piles[i];
            // Scans left to right. With toEmpty false, empty columns are skipped, so a king then
            // finds no target.
            if (pile != card.getPile() && (toEmpty || !pile.isEmpty()) && isValidMove(pile, card)) {
                return pile;
            }
        }
        return null;
    }

    /**
     * The target of a tapped card: a foundation first, then the tableau. A column's bottom card
     * is not sent to an empty column.
     */
    public CardRef findMove(Card card) {
        Pile target = findFoundation(card);
        if (target == null) {
            // toEmpty is true for a card from the waste or a foundation, or for one above the
            // bottom of its column. For example, a card with getPileIndex() 0 in column 2 is not
            // offered an empty column.
            target = findTableau(card, card.getPile().getId() > LAST_TABLEAU || card.getPileIndex() > 0);
        }
        return target == null ? null : new CardRef(card, target);
    }

    /**
     * A tableau top card that can go to a foundation (auto-complete).
     */
    public CardRef findTableauMove() {
        for (int i = 0; i <= LAST_TABLEAU; i++) {
            Card top = Game.piles[i].getTopCard();
            Pile foundation = findFoundation(top);
            if (foundation != null) {
                return new CardRef(top, foundation);
            }
        }
        return null;
    }

    /**
     * The waste card, if it can go to a foundation.
     */
    public CardRef findWasteMove() {
        Card top = getWasteTop();
        Pile foundation = findFoundation(top);
        return foundation == null ? null : new CardRef(top, foundation);
    }

    public boolean hasFoundationMove() {
        return findTableauMove() != null || findWasteMove() != null;
    }

    /**
     * The lowest face-up card of a tableau column, or null.
     */
    private Card getRunBase(Pile pile) {
        Card base = null;
        // Walks down from the top while the cards are face up; a column of down, down, 7, 6 gives
        // the 7. An empty column or a face-down top gives null.
        for (int i = pile.size() - 1; i >= 0 && pile.get(i).isFaceUp(); i--) {
            base = pile.get(i);
        }
        return base;
    }

    /**
     * A move that gets the game on: a card to a foundation, a tableau run that uncovers a card or
     * empties its column, or the waste card to the tableau.
     */
    private CardRef searchMove() {
        // The order sets the priority: waste to a foundation, then tableau to a foundation, then a
        // whole run from its base, then the waste card to the tableau, where it may take an empty
        // column.
        CardRef move = findWasteMove();
        if (move == null) {
            move = findTableauMove();
        }
        for (int i = 0; move == null && i <= LAST_TABLEAU; i++) {
            Card base = getRunBase(Game.piles[i]);
            // A base at index 0 moved to an empty column would only shift the whole column, so it
            // may go only onto non-empty columns.
            Pile target = base == null ? null : findTableau(base, base.getPileIndex() > 0);
            if (target != null) {
                move = new CardRef(base, target);
            }
        }
        Card waste = getWasteTop();
        Pile wasteTarget = move == null && waste != null ? findTableau(waste, true) : null;
        if (wasteTarget != null) {
            move = new CardRef(waste, wasteTarget);
        }
        return move;
    }

    /**
     * A face-down card of the tableau or the stock that fits elsewhere: a foundation target
     * first, and a tableau card before a stock card.
     */
    private CardRef findFaceDownMove() {
        ArrayList<Card> faceDown = new ArrayList<>();
        for (int i = 0; i <= LAST_TABLEAU; i++) {
            faceDown.addAll(Game.piles[i].cards);
        }
        // Face-up cards also join the list, but the inner loop's condition skips them.
        faceDown.addAll(getStock().cards);
        // There are two passes: every card is tried on the foundations before any card is tried on
        // the tableau, so a stock card going to a foundation beats a tableau card going to a
        // column.
        for (int[] targets : new int[][]{{7, 10}, {0, LAST_TABLEAU}}) {
            for (Card card : faceDown) {
                for (int i = targets[0]; !card.isFaceUp() && i <= targets[1]; i++) {
                    // fits is used rather than isValidMove, so a card buried under others can be
                    // proposed.
                    if (Game.piles[i] != card.getPile() && fits(Game.piles[i], card)) {
                        return new CardRef(card, Game.piles[i]);
                    }
                }
            }
        }
        return null;
    }

    private CardRef assist(CardRef move) {
        if (move != null) {
            // A search that finds nothing leaves assisted as it was.
            assisted = true;
        }
        return move;
    }

    /**
     * The wand's move; using it counts as assisted play. With no legal move left, the wand may
     * take a face-down card.
     */
    public CardRef findBestMove() {
        CardRef move = searchMove();
        return assist(move != null ? move : findFaceDownMove());
    }

    /**
     * The hint's move, a legal one only; its target stays highlighted until clearHint.
     */
    public CardRef findHint() {
        CardRef move = assist(searchMove());
        highlightedPile = move == null ? null : move.getPile();
        return move;
    }

    public void clearHint() {
        highlightedPile = null;
    }

    public boolean hasHighlightedPile() {
        return highlightedPile != null;
    }

    public Pile getHighlightedPile() {
        return highlightedPile;
    }

    /**
     * The hint loop waits while the hint button shows a hint.
     */
    public boolean isHintBlocked() {
        return Game.hint.isActive();
    }

    public GameEngine getMoveFinder() {
        // Lets AutoSolver reach hasMoves through Game.table.getMoveFinder().
        return this;
    }

    /**
     * Whether a move that gets the game on is left, or a card of the stock or the waste that fits
     * somewhere can still be reached.
     */
    public boolean hasMoves() {
        if (searchMove() != null) {
            return true;
        }
        // Stock cards always count, but the waste counts only while a recycle can still bring it
        // back. Example: Vegas draw 1 has 0 - 0 = 0 recycles left, so its waste is left out.
        ArrayList<Card> reachable = new ArrayList<>(getStock().cards);
        if (!isRecycleLimited() || getRecyclesLeft() > 0) {
            for (Pile pile : getWastePiles()) {
                reachable.addAll(pile.cards);
            }
        }
        for (Card card : reachable) {
            for (int i = 0; i <= 10; i++) {
                // Any fit on a tableau or foundation pile counts, however deep the card lies in
                // the stock.
                if (fits(Game.piles[i], card)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Offered when the stock and the waste are empty and every tableau card is face up.
     */
    public boolean canAutoComplete() {
        // A finished table is excluded, so the offer is not made after the win.
        if (!getStock().isEmpty() || getWasteTop() != null || isComplete()) {
            return false;
        }
        for (int i = 0; i <= LAST_TABLEAU; i++) {
            for (Card card : Game.piles[i].cards) {
                if (!card.isFaceUp()) {
                    return false;
                }
            }
        }
        return true;
    }

    // Scoring

    /**
     * The points of one move, from the first card's piles. Standard: waste to tableau 5, to a
     * foundation 10, a tableau card turned up 5 (the same pile as source and target), foundation
     * to tableau -15. Vegas: 5 for each card to a foundation, -5 back. The caller swaps the piles
     * and negates the result for an undo.
     */
    public int calculateScore(ArrayList<Card> cards, int[] fromPileIds, int[] toPileIds, boolean undo) {
        int from = fromPileIds[0];
        int to = toPileIds[0];
        boolean fromFoundation = from >= 7 && from <= 10;
        boolean toFoundation = to >= 7 && to <= 10;
        // Example: waste 13 to tableau 3 gives 5, or 0 in Vegas. Tableau 2 to tableau 5 gives 0,
        // and foundation 7 to foundation 9 gives 0 because from is not above 10.
        if (fromFoundation == toFoundation && from != to) {
            return from > 10 && to <= LAST_TABLEAU && !vegas ? 5 : 0;
        }
        if (toFoundation && from != to) {
            // Tableau 2 to foundation 8 gives 10, or 5 in Vegas.
            return vegas ? 5 : 10;
        }
        if (fromFoundation && from != to) {
            // Foundation 8 to tableau 1 gives -15, or -5 in Vegas.
            return vegas ? -5 : -15;
        }
        // Reached only when from equals to: a tableau pile gives 5 outside Vegas, and any other
        // pile gives 0.
        return from <= LAST_TABLEAU && !vegas ? 5 : 0;
    }

    public int getUndoPenalty() {
        return vegas ? 0 : 5;
    }

    public int getMovePenalty() {
        return vegas ? 0 : 10;
    }

    public boolean isTimeBonusEnabled() {
        return !vegas;
    }

    /**
     * In Vegas, taking back a draw to see the next cards counts as a cheat.
     */
    public boolean isCheatCheckEnabled() {
        return vegas;
    }

    public Pile getCheatPile() {
        return Game.piles[13];
    }

    public ArrayList<Pile> getCheatPiles() {
        ArrayList<Pile> piles = new ArrayList<>();
        piles.add(getStock());
        return piles;
    }

    public void markCheated(GameActivity activity) {
        Game.dealer.markCheated();
    }

    /**
     * After an undo the after-move checks may run again.
     */
    public void onUndo() {
        Game.autoSolver.reset();
    }

    // Layout

    /**
     * Places the piles for the size of the layout and sets the card size. Portrait: foundations,
     * waste and stock in the top row, the tableau below. Landscape: foundations in a column on one
     * side, the tableau in the middle, stock and waste on the other side. Left-hand mode mirrors
     * the table, so the stock is on the left.
     */
    public void layout(RelativeLayout layout, boolean landscape, Context context) {
        this.landscape = landscape;
        int width = layout.getWidth();
        int height = layout.getHeight();
        boolean leftHand = Game.settings.isLeftHanded();
        // |= keeps a change flagged until isLayoutChanged reads it, even if a later layout sees
        // the same size.
        layoutChanged |= width != layoutWidth || height != layoutHeight || leftHand != layoutLeftHand;
        layoutWidth = width;
        layoutHeight = height;
        layoutLeftHand = leftHand;

        int columns = landscape ? 9 : 7;
        // Example, portrait 1080 wide: 1080 / 7.6 gives 142, so the card is 142 by 198.
        int cardWidth = (int) (width / (columns + 0.6f));
        if (landscape) {
            // Landscape must also fit four card heights plus spacing in the height; 1080 high
            // allows at most 1080 / 6.2, which is 174.
            cardWidth = Math.min(cardWidth, (int) (height / (4 * CARD_RATIO + 0.6f)));
        }
        Card.cardWidth = cardWidth;
        Card.cardHeight = (int) (cardWidth * CARD_RATIO);
        // The width left over after the cards is shared among columns + 1 gaps: (1080 - 994) / 8 =
        // 10.75, which makes step 152.75.
        float gap = (width - columns * cardWidth) / (float) (columns + 1);
        float step = cardWidth + gap;
        float fan = cardWidth / 3f;

        if (landscape) {
            // The four foundation rows share the height with five equal gaps.
            float rowGap = (height - 4 * Card.cardHeight) / 5f;
            for (int i = 0; i < 4; i++) {
                place(7 + i, gap, rowGap + i * (Card.cardHeight + rowGap), width, leftHand);
            }
            for (int i = 0; i <= LAST_TABLEAU; i++) {
                // Tableau columns take slots 1 to 7, after the foundation column in slot 0, and
                // stock and waste take slot 8.
                place(i, gap + (i + 1) * step, rowGap, width, leftHand);
            }
            float side = gap + 8 * step;
            place(STOCK, side, rowGap, width, leftHand);
            for (int i = 0; i < 3; i++) {
                // The waste piles sit below the stock, each a quarter card lower than the one
                // before.
                place(11 + i, side, 2 * rowGap + Card.cardHeight + i * Card.cardHeight / 4f, width, leftHand);
            }
        } else {
            for (int i = 0; i < 4; i++) {
                place(7 + i, gap + i * step, gap, width, leftHand);
            }
            for (int i = 0; i < 3; i++) {
                // Pile 13 sits in slot 5, with piles 12 and 11 one and two thirds of a card
                // further left, so the draw-3 fan overlaps.
                place(11 + i, gap + 5 * step - (2 - i) * fan, gap, width, leftHand);
            }
            place(STOCK, gap + 6 * step, gap, width, leftHand);
            for (int i = 0; i <= LAST_TABLEAU; i++) {
                // The tableau row starts two gaps below the bottom of the top row, which is 230.25
                // in the 1080 example.
                place(i, gap + i * step, 3 * gap + Card.cardHeight, width, leftHand);
            }
        }
    }

    /**
     * Lays the table out again for the current settings.
     */
    public void layout(RelativeLayout layout) {
        // Uses the last landscape flag, which is false before the first layout.
        layout(layout, landscape, layout.getContext());
    }

    private void place(int pileId, float x, float y, int width, boolean leftHand) {
        Pile pile = Game.piles[pileId];
        // Mirroring keeps the card's full width inside the view: x 10.75 on a 1080 width with
        // 142-pixel cards becomes 927.25.
        pile.setPosition(leftHand ? width - x - Card.cardWidth : x, y);
        pile.view.setX(pile.getX());
        pile.view.setY(pile.getY());
    }

    /**
     * True once after a layout that moved the piles; reading it clears it.
     */
    public boolean isLayoutChanged() {
        boolean changed = layoutChanged;
        layoutChanged = false;
        return changed;
    }

    /**
     * Gives every card view the card size.
     */
    public void placeViews(RelativeLayout layout) {
        // The card size must already have been set by layout.
        for (Card card : Game.cards) {
            card.view.setLayoutParams(new RelativeLayout.LayoutParams(Card.cardWidth, Card.cardHeight));
        }
    }
}
