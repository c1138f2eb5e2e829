/*
 * Stand-in for com.facebook.ads.RewardedVideoAdListener (Facebook Audience Network, 5.x
 * callbacks). onRewardedVideoCompleted is the reward.
 */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
