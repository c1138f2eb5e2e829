package com.weltavio.game.solitaire.ads;

/**
 * Delayed task posted from {@link GoogleInterstitialListener#onAdClosed()}. It hands the
 * show step over to the UI thread.
 */
class InterstitialReloadTask implements Runnable
{
    final GoogleInterstitialListener listener;

    InterstitialReloadTask(final GoogleInterstitialListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // Try the show again on the UI thread
        listener.owner.activity3.runOnUiThread(new ShowInterstitialTask(this));
    }
}
