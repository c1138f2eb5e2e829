/*
 * Handles banner callbacks from the SDK: a click is counted in the activity stats, the game
 * settings and the tracker, and a loaded banner is attached to the bottom center of the helper's
 * layout.
 */
package com.weltavio.game.solitaire.ads;

import android.widget.RelativeLayout;

import com.weltavio.game.solitaire.Game;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookBannerListener implements AdListener {
    final FacebookAdHelper owner;

    FacebookBannerListener(FacebookAdHelper adHelper) {
        this.owner = adHelper;
    }

    @Override
    public void onAdClicked(Ad ad) {
        this.owner.activity.rating.stats.incrementFbBannerClicks();
        Game.settings.recordBannerClick();
        this.owner.tracker.logClickedBanner(this.owner.activity.getDayTag());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The getParent check attaches the view only once, because adding a view that already has
        // a parent throws. The view stays invisible until showBanner, and the toolbar is hidden
        // here.
        if (owner.bannerView.getParent() == null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            this.owner.layout.addView(this.owner.bannerView, lp);
            owner.activity.hideToolbar();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
        adError.getErrorCode();
    }
}
