/*
 * Part of the Google Mobile Ads stand-in: the reward a watched rewarded video grants.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.reward.RewardItem;

class StandInRewardItem implements RewardItem {
    private final String type;
    private final int amount;

    StandInRewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getAmount() {
        return amount;
    }
}
