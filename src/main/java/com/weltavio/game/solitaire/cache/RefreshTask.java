/*
 * Shows the won dialog once the animator has finished; PostRefreshTask queues it.
 */
package com.weltavio.game.solitaire.cache;

class RefreshTask implements Runnable {

    final PostRefreshTask task;

    RefreshTask(PostRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.manager.activity.showWonDialog();
    }
}
