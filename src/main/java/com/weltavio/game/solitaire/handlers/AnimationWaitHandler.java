/*
 * Waits, re-polling every 100 ms through Game.animator.handler, until the animator is idle and the
 * activity is not paused. The first idle pass calls finish() and sets state to 3; the next resets
 * it to 2, queues WaitRunnable through whenFinished and stops polling.
 */
package com.weltavio.game.solitaire.handlers;

import android.os.Handler;
import android.os.Message;

import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.Game;

public class AnimationWaitHandler extends Handler {
    int state = 2;
    GameActivity activity;
    public AnimationWaitHandler(GameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (!Game.animator.isRunning() && !activity.isPaused()) {
        if (state != 2) {
            state = 2;
            Game.animator.whenFinished(new WaitRunnable(this));
            return;
        } else {
            Game.animator.finish();
            state = 3;
        }
    }
    Game.animator.handler.sendEmptyMessageDelayed(0, 100);
    }
}
