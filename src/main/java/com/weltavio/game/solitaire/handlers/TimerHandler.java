/*
 * Updates and shows the game clock. While the timer is timing and the game is not won, elapsed
 * becomes whole seconds since the start time and a message is posted to Game.timer.handler after
 * 1000 ms. Each message then shows blank text when the timer is disabled, or the formatted elapsed
 * value otherwise.
 */
package com.weltavio.game.solitaire.handlers;

import android.os.Handler;
import android.os.Message;

import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.util.RegionUtils;

public class TimerHandler extends Handler {
    private GameActivity activity;
    public TimerHandler(GameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (Game.timer.isTiming() && !Game.autoSolver.isWon()) {
            // Integer division truncates, so 61,999 ms since the start gives 61.
            Game.timer.setElapsed((System.currentTimeMillis() - Game.timer.getStart()) / 1000);
            // Re-queues only while timing and not won. The display below still updates on
            // every message.
            Game.timer.handler.sendEmptyMessageDelayed(0, 1000);
        }

        if (!Game.settings.isTimerEnabled()) {
            activity.timeText.setText("");
        } else {
            final Long elapsed = Game.timer.getElapsed();
            activity.timeText.setText(RegionUtils.formatTime(elapsed));
        }
    }
}
