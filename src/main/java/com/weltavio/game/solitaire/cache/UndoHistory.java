/*
 * Keeps a bounded stack of UndoEntry steps and drives undo from it. Each push records the moved
 * cards and drops the oldest entry when the stack is full. Undo restores the newest entry but
 * leaves it on the stack. tryPop, run through notifyChanged after each push, clear and restore,
 * pops the newest entry once it holds no cards and decides whether undo is enabled.
 */
package com.weltavio.game.solitaire.cache;

import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.sound.Sound;

import java.util.ArrayList;

public class UndoHistory {

    /**
     * Static, so all instances share the limit last read by trimHistory.
     */
    public static int maxHistory;
    private boolean undone = false;
    private ArrayList history = new ArrayList();

    GameActivity activity;

    public UndoHistory(GameActivity activity) {
        this.activity = activity;

        trimHistory();
    }

    /**
     * tryPop can pop an empty entry and call this again, so empty entries are removed one at a
     * time until a non-empty entry or an empty stack remains.
     */
    private void notifyChanged() {
        activity.setUndoEnabled(tryPop());
    }

    public void clear() {
        history.clear();
        notifyChanged();
    }

    public void undo(GameActivity activity) {
        if (history.isEmpty() == false) {
            undone = true;

            Game.sounds.play(Sound.CARD_SET);

            // The undo penalty is taken unless undo is free; each undo also counts as one move and
            // raises the saved undo count.
            if (!Game.settings.isUndoFree())
                Game.scores.addScore(-Game.table.getUndoPenalty());

            ((UndoEntry) history.get(history.size() - 1)).restore(activity);

            Game.scores.addMoves(1);

            Game.settings.setUndoCount(Game.settings.getUndoCount() + 1);
        }
    }

    public void updateCard(Card card) {
        if (history.size() > 0)
            ((UndoEntry) history.get(history.size() - 1)).addExtraCard(card);
    }

    public void push(ArrayList cards) {
        if (history.size() >= maxHistory)
            history.remove(0);

        history.add(new UndoEntry(this, cards));

        notifyChanged();
    }

    public void push(ArrayList cards, ArrayList piles) {
        if (history.size() >= maxHistory)
            history.remove(0);

        history.add(new UndoEntry(this, cards, piles));

        notifyChanged();
    }

    public void updateLastEntry() {
        if (history.isEmpty() == false)
            ((UndoEntry) history.get(history.size() - 1)).updateCards();
    }

    public void saveHistory() {
        // Entries are saved under keys "0" to size-1, oldest first, and restoreHistory reads them
        // back in that order.
        Game.settings.setHistorySize(history.size());

        for (int i = 0; i < history.size(); i++) {
            ((UndoEntry) history.get(i)).save(Integer.toString(i));
        }
    }

    public void restoreHistory() {
        // clear runs first, so the restored entries replace the current ones instead of joining
        // them.
        clear();

        for (int i = 0; i < Game.settings.getHistorySize(); i++) {
            history.add(new UndoEntry(this, Integer.toString(i)));
        }

        notifyChanged();
    }

    public boolean tryPop() {
        if (history.isEmpty())
            return false;

        // return true if the last entry still has cards,
        // otherwise remove that empty entry
        if (((UndoEntry) history.get(history.size() - 1)).hasCards())
            return true;

        // Popping an emptied entry ends the undo: undone is reset, an open dialog closes unless
        // the game is complete, and the table is notified.
        history.remove(history.size() - 1);

        undone = false;

        if (Game.dialogs.isShowing() && !Game.table.isComplete())
            Game.dialogs.dismiss();

        Game.table.onUndo();

        notifyChanged();

        return false;
    }

    public boolean isUndone() {
        return undone;
    }

    public void trimHistory() {
        maxHistory = Game.settings.getMaxHistory();

        while (history.size() > maxHistory)
            history.remove(0);
    }
}
