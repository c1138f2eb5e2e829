/*
 * Shows one hint per cycle, polling every 100 ms until a pass runs while the animator is idle.
 * That pass shows the found move or a no-hint message and raises the hint's active count. The
 * following message then resets the count and hintGiven, which ends the cycle.
 */
package com.weltavio.game.solitaire.handlers;

import android.os.Handler;
import android.os.Message;

import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.cards.CardRef;
import com.weltavio.game.solitaire.sound.Sound;
import com.weltavio.solitaire.card.games.free.R;

public class HintHandler extends Handler {
    GameActivity activity;
    boolean hintGiven = false;
    public HintHandler(GameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (Game.hint.getActiveCount() < 1) {
            if (!Game.animator.isRunning()) {
                CardRef move = Game.table.findHint();
                if (move == null) {
                    if(!hintGiven){
                        Game.showMessage(activity.getString(R.string.dialog_no_hint_available), activity);
                    }
                    Game.table.clearHint();
                } else {
                    if (!hintGiven) {
                        Game.sounds.play(Sound.HINT);
                        hintGiven = true;
                        Game.settings.setHintCount(Game.settings.getHintCount() + 1);
                    }
                    Game.hint.moveCards(move.getCard(), move.getPile());
                }
                // Raising the count to 1 makes the next message take the reset branch, so no
                // further re-post follows.
                Game.hint.setActiveCount(Game.hint.getActiveCount() + 1);
            }
            // While the animator runs, the count stays below 1, so polling continues.
            Game.hint.hintHandler.sendEmptyMessageDelayed(0, 100);
        } else {
            hintGiven = false;
            Game.hint.setActiveCount(0);
        }
    }
}
