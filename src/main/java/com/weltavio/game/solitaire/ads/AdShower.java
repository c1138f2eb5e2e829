package com.weltavio.game.solitaire.ads;

/**
 * Interstitial show contract.
 */
public interface AdShower extends AdLifecycle
{
    /**
     * Shows an interstitial ad.
     * @param source placement index
     * @param showCount 2 or more asks for a follow-up show
     * @param filter filter indices to determine which can be counted
     * @return true - successful ad showing; false otherwise
     */
    boolean tryShow(int source, int showCount, int... filter);

    /**
     * Schedules an interstitial show for later.
     * @param source placement index
     * @param delayMillis the delay in milliseconds
     */
    boolean scheduleShow(int source, long delayMillis);
}
