/*
 * Adapts GoogleAdHelper's banner to AdHandle; ready means the banner view has been added to a
 * layout, and initialize asks for a load only until then.
 */
package com.weltavio.game.solitaire.ads;

class GoogleBannerAdapter implements AdHandle {
    final GoogleAdHelper owner;

    GoogleBannerAdapter(GoogleAdHelper adHelper) {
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
