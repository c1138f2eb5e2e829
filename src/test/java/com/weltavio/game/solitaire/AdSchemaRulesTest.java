/*
 * Robolectric tests that replace the activity's AdManager with one built from a served JSON rule
 * list. They check what each rule serves: which network's banner is in the root layout, whether
 * the banner shows, and whether the earn button in the wand dialog is enabled and pays out. Each
 * schema change is followed by idling, so the new manager finishes loading before the asserts run.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import com.weltavio.game.solitaire.ads.AdManager;
import com.weltavio.game.solitaire.util.RegionUtils;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class AdSchemaRulesTest extends GameTestBase {
    /**
     * Wraps the rules in a list, so {"country":"*","ad":"0"} becomes
     * {"rule":[{"country":"*","ad":"0"}]}.
     */
    private void useSchema(String rules) {
        activity.adController = new AdManager(activity, activity.rootLayout, "{\"rule\":[" + rules + "]}", "");
        idle(1000);
    }

    /**
     * Sets the wand count to zero and pushes it to the screen before the click. The earn button is
     * then looked up in the dialog that the click opened.
     */
    private View earnButtonWithNoWands() {
        Game.settings.setWandCount(0);
        activity.updateMagicWandCount();
        activity.findViewById(R.id.v_magic_wand).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_earn_points);
    }

    @Test
    public void schemaPicksTheNetworkPerFormatAndCountry() {
        start();
        ViewGroup root = activity.rootLayout;
        root.removeViewAt(root.getChildCount() - 1); // the first network's banner
        // The player's own country beats the "*" fallback: the second network serves.
        useSchema("{\"country\":\"*\",\"ad\":\"0\"},{\"country\":\"" + RegionUtils.getCountryCode(activity) + "\",\"ad\":\"F\"}");
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof com.facebook.ads.AdView);
        assertTrue(activity.adController.isBannerShowing());
        View earn = earnButtonWithNoWands();
        assertTrue(earn.isEnabled());
        earn.performClick();
        // Starting from zero wands, the paid-out reward leaves the count at 2.
        assertEquals("2", activity.magicWandCountText.getText().toString());
        // Each check closes its dialog, so the next getLatestDialog finds the new one.
        ShadowDialog.getLatestDialog().dismiss();
        // "0" turns a format off.
        useSchema("{\"country\":\"*\",\"ad\":\"0\"}");
        assertFalse(activity.adController.isBannerShowing());
        assertFalse(earnButtonWithNoWands().isEnabled());
        ShadowDialog.getLatestDialog().dismiss();
        // A served schema that is not JSON leaves the first network on every format.
        activity.adController = new AdManager(activity, activity.rootLayout, "", "");
        idle(1000);
        assertTrue(activity.adController.isBannerShowing());
        assertTrue(earnButtonWithNoWands().isEnabled());
        ShadowDialog.getLatestDialog().dismiss();
        // "FA": the second network's banner and video come first, the first network's are backup.
        int facebookBanners = facebookBanners(root);
        useSchema("{\"country\":\"*\",\"ad\":\"FA\"}");
        assertEquals(facebookBanners + 1, facebookBanners(root));
        // The rewarded video is detected by the network helper's log line, so earlier log lines
        // are cleared first.
        ShadowLog.clear();
        earnButtonWithNoWands().performClick();
        boolean shown = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookAdHelper")) {
            shown |= item.msg.equals("RewardedVideoAd ad impression logged!");
        }
        assertTrue(shown);
    }

    /**
     * Counts the second network's banners among the root's direct children only.
     */
    private int facebookBanners(ViewGroup root) {
        int count = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            count += root.getChildAt(i) instanceof com.facebook.ads.AdView ? 1 : 0;
        }
        return count;
    }
}
