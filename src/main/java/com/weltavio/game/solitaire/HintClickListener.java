package com.weltavio.game.solitaire;

import android.view.View;

class HintClickListener implements View.OnClickListener {
    final GameActivity activity;

    HintClickListener(GameActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the hint dialog on every click, with no purchase check.
     */
    public void onClick(View v) {
        Game.hintDialog.show();
    }
}
