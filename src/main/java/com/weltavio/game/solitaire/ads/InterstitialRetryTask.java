package com.weltavio.game.solitaire.ads;

/**
 * Runs on the activity's handler after the delay, then moves the show onto the UI thread.
 */
class InterstitialRetryTask implements Runnable {
    final FacebookInterstitialListener listener;

    InterstitialRetryTask(FacebookInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adHelper.activity2.runOnUiThread(new InterstitialShowTask(this));
    }
}
