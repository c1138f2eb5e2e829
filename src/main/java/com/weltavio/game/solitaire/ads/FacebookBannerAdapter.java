/*
 * Adapts FacebookAdHelper's banner to AdHandle; ready means the banner has been added to the
 * layout, and initialize asks for a load only while it has not.
 */
package com.weltavio.game.solitaire.ads;

class FacebookBannerAdapter implements AdHandle {
    final FacebookAdHelper owner;

    FacebookBannerAdapter(FacebookAdHelper adHelper) {
        this.owner = adHelper;
    }

    @Override
    public void show() {
        this.owner.showBanner();
    }

    @Override
    public void hide() {
        this.owner.hideBanner();
    }

    @Override
    public boolean isAdReady() {
        return this.owner.isBannerShown();
    }

    @Override
    public void initialize() {
        if (!this.isAdReady()) {
            this.owner.loadBanner();
        }
    }
}
