package com.weltavio.game.solitaire.ads;

/**
 * Delayed task posted from {@link InterstitialAdListener2#onAdClosed()}. It hands the
 * show step over to the UI thread.
 */
class InterstitialReloadTask implements Runnable
{
    final InterstitialAdListener2 listener;

    InterstitialReloadTask(final InterstitialAdListener2 listener)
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
