package com.weltavio.game.solitaire.ads;

/**
 * Minimal lifecycle contract for ad units.
 */
public interface AdLifecycle
{
    /**
     * Initializes the ad unit.
     */
    void initialize();
}
