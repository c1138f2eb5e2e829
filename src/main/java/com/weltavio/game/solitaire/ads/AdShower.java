package com.weltavio.game.solitaire.ads;

/**
 * Interstitial show contract.
 */
public interface AdShower extends AdLifecycle
{
    /**
     * Shows an interstitial ad.
     * @param source placement index
     * @param interstitialIndex index of a stage
     * @param filter filter indices to determine which can be counted
     * @return true - successful ad showing; false otherwise
     */
    boolean tryShow(int source, int interstitialIndex, int... filter);

    /**
     * Schedules an interstitial show for later.
     * @param delay the delay
     * @param showIndex the token identifying the pending show
     */
    boolean scheduleShow(int delay, long showIndex);
}
