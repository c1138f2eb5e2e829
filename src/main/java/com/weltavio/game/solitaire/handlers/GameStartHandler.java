/*
 * On any message, whatever its contents, resets the auto solver, has the activity update its
 * recycle visibility and sets the activity's wasInterrupted flag to true.
 */
package com.weltavio.game.solitaire.handlers;

import android.os.Handler;
import android.os.Message;

import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.Game;

public class GameStartHandler extends Handler {

    private GameActivity activity;

    public GameStartHandler(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Game.autoSolver.reset();
        activity.updateRecycleVisibility();
        activity.wasInterrupted = true;
    }
}
