/*
 * Opens the rating dialog from the settings dialog and checks what two star choices do. Five stars
 * start a market intent for this package and close the dialog, while three stars start nothing,
 * open the feedback dialog and store the rating.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.weltavio.game.solitaire.ui.dialog.FeedbackDialog;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RateFeedbackTest extends GameTestBase {
    private Dialog openRateDialog() {
        activity.findViewById(R.id.mainButtonSettings).performClick();
        // The rating dialog opens from the settings dialog, so the latest dialog after this click
        // is the rating one.
        ShadowDialog.getLatestDialog().findViewById(R.id.v_rate).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void fiveStarsOpenStoreFewerOpenFeedback() {
        start();
        openRateDialog().findViewById(R.id.iv_star5).performClick();
        // getNextStartedActivity consumes the intent, so the null check after the three-star tap
        // sees only what that tap started.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        openRateDialog().findViewById(R.id.iv_star3).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback instanceof FeedbackDialog);
        assertTrue(feedback.isShowing());
        assertEquals(3, Game.settings.getRating());
    }
}
