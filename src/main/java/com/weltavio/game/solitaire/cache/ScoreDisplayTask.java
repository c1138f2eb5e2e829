/*
 * Writes the tracker's score and move count into the activity's text views; refreshView posts it
 * to the score view's thread.
 */
package com.weltavio.game.solitaire.cache;

import com.weltavio.game.solitaire.Game;
import com.weltavio.solitaire.card.games.free.R;

class ScoreDisplayTask implements Runnable {
    final ScoreTracker owner;

    ScoreDisplayTask(ScoreTracker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Hiding the score blanks only the score text; the move count text keeps its last value.
        if (Game.settings.isScoreHidden()) {
            owner.activity.scoreText.setText("");
        } else {
            String moneySymbol = "";
            if (Game.table.isVegas())
                moneySymbol = "$";

            owner.activity.scoreText.setText(String.format("%s: %s %s", owner.activity.getString(R.string.game_score), moneySymbol, owner.score));

            owner.activity.stepText.setText( "" + owner.moveCount);
        }
    }
}
