/*
 * Grants the daily bonus when its dialog closes. It adds wands through MagicWandHelper, then
 * stores the new claimed-days string in SessionState and in the settings.
 */
package com.weltavio.game.solitaire;

import android.content.DialogInterface;

import com.weltavio.game.solitaire.cache.MagicWandHelper;
import com.weltavio.game.solitaire.ui.SessionState;

class DailyBonusDismissListener implements DialogInterface.OnDismissListener {
    final GameActivity activity;
    final String prefix;
    final long count;

    DailyBonusDismissListener(GameActivity activity, String prefix, long count) {
        this.activity = activity;
        this.prefix = prefix;
        this.count = count;
    }

    /**
     * dayCount is read from the activity when the dialog closes, not when this listener is made.
     */
    public void onDismiss(DialogInterface dialogInterface) {
        // Grants dayCount wands, or 20 when dayCount is 1. The record key is prefix + count + "-",
        // e.g. prefix "p" and count 3 give "p3-".
        MagicWandHelper.addMagicWands((float) (this.activity.dayCount == 1 ? 20 : this.activity.dayCount), "", true, activity);
        // The stored string is replaced, not appended to, so prefix has to carry the days already
        // claimed for them to stay recorded.
        Game.settings.setClaimedBonusDays(SessionState.bonusDays = this.prefix + this.count + "-");
    }
}
