package com.weltavio.game.solitaire.ads;

/**
 * Source-agnostic rewarded-video contract.
 */
public interface RewardedAdSource extends AdLifecycle
{
    /**
     * Whether the rewarded ad is ready to show.
     */
    boolean isReady();

    /**
     * Shows the rewarded ad, optionally only for the given rewarded indices.
     */
    boolean show(int... rewardedIndex);

    /**
     * Pauses the underlying SDK rewarded ad, if any.
     */
    void pause();

    /**
     * Resumes the underlying SDK rewarded ad, if any.
     */
    void resume();

    /**
     * Releases the underlying SDK rewarded ad, if any.
     */
    void destroy();
}
