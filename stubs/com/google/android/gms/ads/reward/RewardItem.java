/*
 * Stand-in for com.google.android.gms.ads.reward.RewardItem (Google Mobile Ads, legacy rewarded
 * video API): the reward passed to onRewarded.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
