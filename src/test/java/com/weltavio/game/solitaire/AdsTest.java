/*
 * Checks the ad flows a player meets: the banner at the bottom of the game screen, an interstitial
 * after a new game, and a rewarded video that grants magic wands when none are left. The first
 * test uses the default ad setup and finds the interstitial through analytics events. The second
 * serves a remote config schema whose single rule picks ad "F" for every country, then checks that
 * network's banner, its interstitial log line and the reward.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.weltavio.game.solitaire.ads.GoogleAdHelper;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import java.util.List;

public class AdsTest extends GameTestBase {
    @Test
    public void bannerInterstitialAfterGameAndRewardedVideo() {
        start();
        ViewGroup root = activity.rootLayout;
        // The banner must be the last child of the root layout, so a view added after it would
        // break this lookup.
        View banner = root.getChildAt(root.getChildCount() - 1);
        assertTrue(banner instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Counts the events logged so far, so that only events logged after the new game are
        // searched.
        int logged = Game.analytics.getLoggedEvents().size();
        activity.findViewById(R.id.mainButtonRestart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_new_game).performClick();
        idle(3000);
        List<String> events = Game.analytics.getLoggedEvents();
        assertTrue(events.subList(logged, events.size()).contains("inter_2_A_mode_total"));

        // With no wands left, the wand tap opens the dialog that offers points instead of playing
        // a move; the shown count is refreshed from the settings first.
        Game.settings.setWandCount(0);
        activity.updateMagicWandCount();
        activity.findViewById(R.id.v_magic_wand).performClick();
        View earn = ShadowDialog.getLatestDialog().findViewById(R.id.tv_earn_points);
        assertTrue(earn.isEnabled());
        earn.performClick();
        // The reward takes the count from 0 to 2 right after the click, with no looper time in
        // between.
        assertEquals("2", activity.magicWandCountText.getText().toString());
        // Until the next video has loaded, asking again tells the player to try later.
        activity.showVideoAd(true);
        assertEquals(activity.getString(R.string.try_later), ShadowToast.getTextOfLatestToast());

        // Helpers made again in the swapped order (a new schema, a new activity) keep that order.
        for (int i = 0; i < 2; i++) {
            // The same arguments twice must leave the same first banner id, so building a helper
            // again must not undo the order the first one set.
            new GoogleAdHelper(activity, activity.rootLayout, true, "A", "A");
            assertEquals("YOUR_ADMOB_BANNER_UNIT_ID_2", GoogleAdHelper.bannerAdUnitIds[0]);
        }
    }

    @Test
    public void servedSchemaPicksTheFacebookAds() throws IOException {
        // Served before start() so that the launch reads this rule, which applies to every country
        // from time 0.
        serve("ad_schema={\"rule\":[{\"country\":\"*\",\"ad\":\"F\",\"time\":0}]}");
        start();
        ViewGroup root = activity.rootLayout;
        View banner = root.getChildAt(root.getChildCount() - 1);
        assertTrue(banner instanceof com.facebook.ads.AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        activity.findViewById(R.id.mainButtonRestart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_new_game).performClick();
        idle(3000);
        boolean shown = false;
        // The interstitial is only visible through the helper's log, so every item of that tag is
        // scanned for the exact message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookAdHelper")) {
            shown |= item.msg.equals("Interstitial ad displayed.");
        }
        assertTrue(shown);

        Game.settings.setWandCount(0);
        activity.updateMagicWandCount();
        activity.findViewById(R.id.v_magic_wand).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_earn_points).performClick();
        idle(500);
        assertEquals("2", activity.magicWandCountText.getText().toString());
    }
}
