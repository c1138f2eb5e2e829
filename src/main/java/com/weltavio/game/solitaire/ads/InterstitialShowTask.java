package com.weltavio.game.solitaire.ads;

class InterstitialShowTask implements Runnable {
    final InterstitialRetryTask retryTask;

    InterstitialShowTask(InterstitialRetryTask retryTask) {
        this.retryTask = retryTask;
    }

    @Override
    public void run() {
        // A showCount of 1 requests no new follow-up, and the -2 mark is kept, so dismissing
        // this show ends the cycle.
        this.retryTask.listener.adHelper.interstitialControl.tryShow(0, 1, new int[0]);
    }
}
