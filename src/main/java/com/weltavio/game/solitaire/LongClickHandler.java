package com.weltavio.game.solitaire;

import android.view.View;

class LongClickHandler implements View.OnLongClickListener {
    final GameActivity activity;

    LongClickHandler(GameActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks the solver for a hint only when no purchase exists. It always consumes the long click.
     */
    public boolean onLongClick(View v) {
        if (!Game.purchases.isPurchased()) {
            Game.hint.sendWin();
        }
        return true;
    }
}
