/*
 * Reacts to banner ad events for a GoogleAdHelper owner. A click bumps the click counters and logs
 * the click, a failed load logs the error code and unit ID, and a load while the banner is
 * detached attaches it to the owner's layout, logs the show events and hides the toolbar. Closed,
 * left-application and opened events do nothing.
 */
package com.weltavio.game.solitaire.ads;

import android.util.Log;
import android.widget.RelativeLayout;

import com.weltavio.game.solitaire.Game;
import com.google.android.gms.ads.AdListener;

/**
 * Banner {@link AdListener}. Holds the owner so it reads the live fields
 * ({@code bannerView}, {@code layout}, {@code activity}, {@code tracker})
 * rather than capturing them at construction.
 */
class BannerAdListener extends AdListener
{
    private final GoogleAdHelper owner;

    BannerAdListener(final GoogleAdHelper owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAdClicked()
    {
        // A click is counted in three places: the rating stats, the game settings and the tracker,
        // tagged with the activity's day tag.
        owner.activity.rating.stats.incrementAdmobBannerClicks();
        Game.settings.recordBannerClick();
        owner.tracker.logClickedBanner(owner.activity.getDayTag());
    }

    @Override
    public void onAdClosed()
    {
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        Log.d("GoogleAdHelper","AdView onAdFailedToLoad errorCode=" + errorCode + " AdUnitId=" + owner.bannerView.getAdUnitId());
    }

    @Override
    public void onAdLeftApplication()
    {
    }

    @Override
    public void onAdLoaded()
    {
        // If we have not added advertising bar to layout - do it
        if (owner.bannerView.getParent() == null)
        {
            // The parent check means a reload of an already attached view skips this block, so the
            // view is added and show events are logged only once per attachment.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            owner.layout.addView(owner.bannerView, param);

            // Log analytics events
            owner.activity.analytics.logEvent(owner.totalShowKey, null);
            owner.activity.analytics.logEvent(owner.currentOrderKey, null);

            // Looks up the loaded unit ID in bannerAdUnitIds and logs the show key at the same
            // index, so bannerShowKeys must line up with bannerAdUnitIds; when no ID matches, no
            // per-unit key is logged.
            for (int i = 0; i < GoogleAdHelper.bannerAdUnitIds.length; i++)
            {
                if (GoogleAdHelper.bannerAdUnitIds[i].equals(owner.bannerView.getAdUnitId()))
                {
                    owner.activity.analytics.logEvent(owner.bannerShowKeys[i], null);
                    break;
                }
            }
              owner.activity.hideToolbar();
        }
    }

    @Override
    public void onAdOpened()
    {
    }
}
