/*
 * Holds a paused flag that resetPause clears, together with the handler used for hint moves.
 */
package com.weltavio.game.solitaire.cache;

import com.weltavio.game.solitaire.handlers.HintMoveHandler;

public class PauseState {

    private boolean paused = false;
    public HintMoveHandler handler = new HintMoveHandler();

    public void resetPause(){
        paused=false;
    }

    public boolean isPaused(){
        return paused;
    }
}
