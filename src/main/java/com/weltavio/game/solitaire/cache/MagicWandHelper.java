/*
 * Reads and changes the magic wand count, which settings keep as a float. Adding can show a toast
 * and refreshes the activity's count display; using a wand only changes the stored value.
 */
package com.weltavio.game.solitaire.cache;

import android.text.TextUtils;
import android.widget.Toast;

import com.weltavio.game.solitaire.AppContextHolder;
import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.util.ToastUtil;
import com.weltavio.solitaire.card.games.free.R;

public class MagicWandHelper {

    public static float getMagicWands() {

        return Game.settings.getWandCount();
    }

    public static void addMagicWands(float points, String reason, boolean showMsg, GameActivity activity) {
        if (showMsg) {
            // An empty or null reason leaves just the label and "+" with the amount, which prints
            // as a float such as +1.0.
            ToastUtil.show((TextUtils.isEmpty(reason) ? "" : reason + " ") + AppContextHolder.appContext.getString(R.string.magic_wand) + "+" + points, Toast.LENGTH_LONG);
        }

        Game.settings.setWandCount(Game.settings.getWandCount() + points);
        activity.updateMagicWandCount();
    }

    public static int getMagicWandsInt() {

        // The cast truncates, so 2.5 wands report as 2.
        return (int)Game.settings.getWandCount();
    }

    public static void useMagicWand() {

        float wandCount = Game.settings.getWandCount();
        // With fewer than one wand nothing is taken, so this call never makes the count negative.
        if (wandCount >= 1) {
            Game.settings.setWandCount(wandCount - 1);
        }
    }
}
