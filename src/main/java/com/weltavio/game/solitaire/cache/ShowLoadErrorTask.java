/*
 * Dismisses the progress indicator on the UI thread after every SolveTask run, whether it
 * succeeded or not.
 */
package com.weltavio.game.solitaire.cache;

class ShowLoadErrorTask implements Runnable {
    final SolveTask task;

    ShowLoadErrorTask(SolveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.manager.activity.dismissProgress();
    }
}
