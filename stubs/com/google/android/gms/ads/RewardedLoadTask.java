/*
 * Part of the Google Mobile Ads stand-in: finishes a rewarded video load on the main thread.
 */
package com.google.android.gms.ads;

class RewardedLoadTask implements Runnable {
    final StandInRewardedVideoAd rewardedVideoAd;

    RewardedLoadTask(StandInRewardedVideoAd rewardedVideoAd) {
        this.rewardedVideoAd = rewardedVideoAd;
    }

    @Override
    public void run() {
        rewardedVideoAd.finishLoad();
    }
}
