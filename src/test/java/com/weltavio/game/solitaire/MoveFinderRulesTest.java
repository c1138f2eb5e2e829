/*
 * Checks the order the table's move finders choose in. findHint prefers foundation moves, then
 * tableau moves, then waste cards. hasMoves counts stock and waste cards until Vegas mode is set.
 * findBestMove still returns a move when findHint has none, taking tableau cards before stock
 * cards and foundation targets first.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import com.weltavio.game.solitaire.cards.CardRef;

import org.junit.Test;

public class MoveFinderRulesTest extends AssistTestBase {
    static void assertHint(String card, int pile) {
        CardRef move = Game.table.findHint();
        assertSame(c(card), move.getCard());
        assertSame(pile(pile), move.getPile());
    }

    @Test
    public void foundationMovesFirstThenRunsThenTheWaste() {
        start();
        clearTable();
        put(11, true, "AH");
        put(0, true, "AC");
        put(1, false, "2D");
        put(1, true, "7S");
        put(2, true, "8H");
        assertHint("AH", 7);
        // A card sent face down to the stock drops out of the hint, so the next preference shows.
        put(14, false, "AH");
        assertHint("AC", 7);
        put(14, false, "AC");
        put(13, true, "6D");
        // With both aces gone, the seven of spades onto the eight of hearts comes before the waste
        // six of diamonds.
        assertHint("7S", 2);
        put(14, false, "8H");
        // With the eight gone, only the waste six onto the seven of spades remains.
        assertHint("6D", 1);
        // A king alone in its column stays; one over a face-down card goes to the first empty one.
        clearTable();
        put(0, true, "KS");
        // The king alone in column 0 gives no hint.
        assertNull(Game.table.findHint());
        put(3, false, "2C");
        put(3, true, "KH");
        assertHint("KH", 1);
    }

    @Test
    public void stockCardsCountAndWasteCardsWhileRecyclesRemain() {
        start();
        NoMovesTest.arrangeDeadEnd();
        assertFalse(Game.table.hasMoves());
        // A face-down stock card makes a move in the dead end; moved up to the waste, the nine
        // still does, until setVegas(true) leaves none.
        put(14, false, "9C");
        assertTrue(Game.table.hasMoves());
        put(13, true, "9C", "5D");
        assertTrue(Game.table.hasMoves());
        Game.table.setVegas(true);
        assertFalse(Game.table.hasMoves());
    }

    @Test
    public void wandTakesAFaceDownCardWhenNoLegalMoveIsLeft() {
        start();
        NoMovesTest.arrangeDeadEnd();
        // An ace of spades in the stock still leaves no hint.
        put(14, false, "AS");
        assertNull(Game.table.findHint());
        // A tableau card before a stock card.
        CardRef move = Game.table.findBestMove();
        assertSame(c("AC"), move.getCard());
        assertSame(pile(7), move.getPile());
        // A foundation target before a tableau one (a black three fits on the four of hearts).
        put(14, false, "AC", "AH", "AD");
        move = Game.table.findBestMove();
        assertSame(c("AS"), move.getCard());
        assertSame(pile(7), move.getPile());
        assertNull(Game.table.findHint());
    }
}
