/*
 * Runs on the UI thread after a delayed interstitial reload and asks the owner's
 * interstitialControl for one show at the owner's pendingIndex.
 */
package com.weltavio.game.solitaire.ads;

/**
 * UI-thread show step for a pending interstitial reload.
 */
class ShowInterstitialTask implements Runnable
{
    private final InterstitialReloadTask reloadTask;

    ShowInterstitialTask(final InterstitialReloadTask reloadTask)
    {
        this.reloadTask = reloadTask;
    }

    @Override
    public void run()
    {
        reloadTask.listener.owner.interstitialControl.tryShow(reloadTask.listener.owner.pendingIndex, 1);
    }
}
