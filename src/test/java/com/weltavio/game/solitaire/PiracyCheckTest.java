/*
 * Starts the activity as if its package name had changed, then checks that a piracy notice appears
 * and that confirming it finishes the activity. The package name and the Robolectric property are
 * both changed only around start(), so later tests see the real values.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.widget.TextView;

import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PiracyCheckTest extends GameTestBase {
    @Test
    public void repackagedCopyShowsNoticeThatClosesTheApp() {
        // A repackaged copy runs under another package name: the activity gets its own context
        // from the application info.
        System.setProperty("robolectric.createActivityContexts", "true");
        // The application info is changed in place, so the finally block must restore the name
        // even if start() throws.
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        String name = info.packageName;
        info.packageName = "com.copy.solitaire";
        try {
            start();
        } finally {
            info.packageName = name;
            System.clearProperty("robolectric.createActivityContexts");
        }
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.piracy_notify),
                ((TextView) notice.findViewById(R.id.tv_message)).getText().toString());
        // Showing the notice alone doesn't finish the activity; only its confirm button does.
        assertFalse(activity.isFinishing());
        notice.findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
    }
}
