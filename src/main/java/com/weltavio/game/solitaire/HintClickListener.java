/*
 * Click handler that forwards each click to the shared Game.autoMover by calling its showHint
 * method; the clicked view is not consulted.
 */
package com.weltavio.game.solitaire;

import android.view.View;

class HintClickListener implements View.OnClickListener {
    final GameActivity activity;

    HintClickListener(GameActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts auto-complete.
     */
    public void onClick(View v) {
        Game.autoMover.showHint();
    }
}
