package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import com.weltavio.game.solitaire.ads.AdManager;
import com.weltavio.game.solitaire.util.RegionUtils;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdSchemaRulesTest extends GameTestBase {
    private void useSchema(String rules) {
        activity.adController = new AdManager(activity, activity.rootLayout, "{\"rule\":[" + rules + "]}", "");
        idle(1000);
    }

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
        assertEquals("2", activity.magicWandCountText.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // "0" turns a format off.
        useSchema("{\"country\":\"*\",\"ad\":\"0\"}");
        assertFalse(activity.adController.isBannerShowing());
        assertFalse(earnButtonWithNoWands().isEnabled());
    }
}
