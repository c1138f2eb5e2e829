/*
 * One-shot global-layout callback. On the first layout pass it unregisters itself, then relays out
 * the activity and, after that, every pile in Game.piles.
 */
package com.weltavio.game.solitaire;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.weltavio.game.solitaire.cards.Pile;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GameActivity activity;

    LayoutReadyListener(GameActivity activity) {
        this.activity = activity;
    }

    public void onGlobalLayout() {
        // API level 16 renamed the removal method, so older devices need
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= 16) {
            this.activity.gameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.activity.gameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        this.activity.relayout();
        for (Pile p : Game.piles) {
            p.relayout();
        }
    }
}
