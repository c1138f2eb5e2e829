/*
 * Exposes the helper's Facebook rewarded video as a RewardedAdSource: initialize creates the ad
 * once and loads it when it is not ready, show plays it only when it is loaded and valid, and
 * destroy releases it.
 */
package com.weltavio.game.solitaire.ads;

import com.facebook.ads.RewardedVideoAd;

class FacebookRewardedAdapter implements RewardedAdSource {
    final FacebookAdHelper owner;

    FacebookRewardedAdapter(FacebookAdHelper adHelper) {
        this.owner = adHelper;
    }

    @Override
    public boolean isReady() {
        if (this.owner.rewardedVideoAd == null) {
            return false;
        } else {
            return this.owner.isRewardedReady(this.owner.rewardedVideoAd);
        }
    }

    @Override
    public boolean show(int... adIndices) {
        if (!this.isReady()) {
            return false;
        } else {
            if (this.owner.isRewardedReady(this.owner.rewardedVideoAd)) {
                this.owner.tracker.logVideo(false, 0);
                // The video show is logged first, and then the SDK's own show result is returned.
                return this.owner.rewardedVideoAd.show();
            }

            return false;
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void initialize() {
        if (this.owner.rewardedVideoAd == null) {
            this.owner.rewardedVideoAd = new RewardedVideoAd(this.owner.activity, "YOUR_FB_REWARDED_PLACEMENT_ID");
        }

        if (!this.owner.isRewardedReady(this.owner.rewardedVideoAd)) {
            this.owner.loadRewardedVideo(this.owner.rewardedVideoAd);
        }

    }

    @Override
    public void destroy() {

        if (this.owner.rewardedVideoAd != null) {
            this.owner.rewardedVideoAd.destroy();
            // Clearing the field makes the next initialize build a new RewardedVideoAd, and
            // isReady and show return false until then.
            owner.rewardedVideoAd = null;
        }
    }
}
