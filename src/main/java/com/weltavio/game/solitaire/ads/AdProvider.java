/*
 * Base for the two ad helpers. It holds the activity and root layout and declares one factory per
 * ad format, which AdManager calls on demand according to each format's rule.
 */
package com.weltavio.game.solitaire.ads;

import android.widget.RelativeLayout;

import com.weltavio.game.solitaire.GameActivity;

public abstract class AdProvider {
    GameActivity activity;
    RelativeLayout layout;

    AdProvider(GameActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    abstract AdHandle createBanner();

    abstract RewardedAdSource createVideo();

    abstract AdShower createInterstitial();
}
