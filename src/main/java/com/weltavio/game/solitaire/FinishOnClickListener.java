/*
 * Click handler that closes the given game activity by calling its finish() each time the clicked
 * view fires.
 */
package com.weltavio.game.solitaire;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final GameActivity activity;

    FinishOnClickListener(GameActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
