/*
 * Part of the Facebook Audience Network stand-in: finishes a rewarded video load on the main
 * thread.
 */
package com.facebook.ads;

class RewardedLoadTask implements Runnable {
    final RewardedVideoAd rewardedVideoAd;

    RewardedLoadTask(RewardedVideoAd rewardedVideoAd) {
        this.rewardedVideoAd = rewardedVideoAd;
    }

    @Override
    public void run() {
        rewardedVideoAd.finishLoad();
    }
}
