/*
 * Queued by AnimationWaitHandler through the animator's whenFinished; when run, it asks that
 * handler's activity to show the won dialog.
 */
package com.weltavio.game.solitaire.handlers;

class WaitRunnable implements Runnable {
    final AnimationWaitHandler handler;

    WaitRunnable(AnimationWaitHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.showWonDialog();
    }
}
