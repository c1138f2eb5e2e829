/*
 * Runs after the win deal animation. It waits for the animator to finish, then shows the won
 * dialog through RefreshTask.
 */
package com.weltavio.game.solitaire.cache;

import com.weltavio.game.solitaire.Game;

class PostRefreshTask implements Runnable {
    final GameManager manager;

    PostRefreshTask(GameManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Game.animator.whenFinished(new RefreshTask(this));
    }
}
