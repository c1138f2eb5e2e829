package com.weltavio.game.solitaire.ads;

import com.google.android.gms.ads.MobileAds;

/**
 * AdMob rewarded-video adapter for the {@link RewardedAdSource} abstraction. Every method
 * works directly on the rewarded fields of the owning {@link GoogleAdHelper}.
 */
class RewardedAdAdapter implements RewardedAdSource
{
    /**
     * Every read goes through the owner, so fields it replaces later are seen here too.
     */
    private final GoogleAdHelper owner;

    RewardedAdAdapter(final GoogleAdHelper owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean isReady()
    {
        // Ready means an SDK instance exists and reports a loaded ad.
        return owner.rewardedVideoAd != null && owner.rewardedVideoAd.isLoaded();
    }

    @Override
    public boolean show(final int... rewardedIndex)
    {
        if (!isReady())
        {
            return false;
        }
        if (rewardedIndex.length < 1)
        {
            // No index filter given: show with the current rewarded index
            owner.rewardedVideoAd.show();
            owner.tracker.logVideo(true, owner.rewardedIndex);
            return true;
        }
        else
        {
            int index = -1;
            // With indices given, the ad shows only if the owner's current rewarded index is one
            // of them. The tracker gets the matched index. No match returns false without showing.
            for (int i = 0; i < rewardedIndex.length; i++)
            {
                index = rewardedIndex[i];
                // Only show when the current rewarded index is one of the requested ones
                if (owner.rewardedIndex == index)
                {
                    owner.rewardedVideoAd.show();
                    owner.tracker.logVideo(true, index);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void pause()
    {
        if (owner.rewardedVideoAd != null)
        {
            owner.rewardedVideoAd.pause(owner.activity);
        }
    }

    @Override
    public void resume()
    {
        if (owner.rewardedVideoAd != null)
        {
            owner.rewardedVideoAd.resume(owner.activity);
        }
    }

    @Override
    public void initialize()
    {
        // The SDK instance is fetched once and kept on the owner across calls.
        if (owner.rewardedVideoAd == null) owner.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(owner.activity);
        if (owner.rewardedAdUnitIds == null)
        {
            // Unit IDs are copied from the first rewardedAdCount entries of primaryAdUnitIds, so
            // that array must have at least that many.
            owner.rewardedAdUnitIds = new String[owner.rewardedAdCount];
            for (int i = 0; i < owner.rewardedAdCount; i++)
            {
                owner.rewardedAdUnitIds[i] = GoogleAdHelper.primaryAdUnitIds[i];
            }
        }
        // A load is only requested when no loaded ad is waiting, and never with no unit IDs.
        if (!isReady() && owner.rewardedAdUnitIds.length > 0) owner.loadRewarded();
    }

    @Override
    public void destroy()
    {
        if (owner.rewardedVideoAd != null)
        {
            owner.rewardedVideoAd.destroy(owner.activity);
        }
    }
}
