/*
 * Shows the won dialog; onWin queues it on the animator when the end animation is off.
 */
package com.weltavio.game.solitaire.cache;

class RestartTask implements Runnable {

    final GameManager manager;

    RestartTask(GameManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.activity.showWonDialog();
    }
}
