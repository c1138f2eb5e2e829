package com.weltavio.game.solitaire.ads;

/**
 * Handle for a single live ad instance.
 */
public interface AdHandle extends AdLifecycle
{
    /**
     * Together with initialize() from AdLifecycle, this is the full handle contract.
     */
    void show();

    void hide();

    boolean isAdReady();
}
