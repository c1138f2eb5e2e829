/*
 * Opens the settings dialog, flips every switch, picks a level and checks that each choice is
 * stored and applied. Left-handed layout takes effect at once, while draw count, Vegas and sound
 * wait for the next deal. After the end animation is turned off, winning shows the won dialog
 * straight away. switches() reads the labels in SWITCHES order, so the expected strings follow
 * that order.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.weltavio.game.solitaire.ui.dialog.GuideDialog;
import com.weltavio.game.solitaire.ui.dialog.SettingsDialog;
import com.weltavio.game.solitaire.ui.dialog.WonDialog;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

public class SettingsTest extends MenuTestBase {
    /**
     * The order here sets the order of the words in the string switches() builds.
     */
    private static final int[] SWITCHES = {R.id.v_cards_number, R.id.v_vegas_mode, R.id.v_left_handed_mode,
            R.id.v_sound, R.id.v_end_animation};

    @Test
    public void settingsButtonStoresEachSettingAndAppliesIt() {
        start();
        Dialog settings = menu(R.id.mainButtonSettings);
        assertTrue(settings instanceof SettingsDialog);
        // The defaults: draw 1, Vegas off, left-handed off, sound on, end animation on.
        assertEquals("1 Off Off On On", switches(settings));
        float stockX = pile(14).view.getX();
        for (int id : SWITCHES) {
            settings.findViewById(id).performClick();
        }
        assertEquals(activity.getString(R.string.setting_take_effect), ShadowToast.getTextOfLatestToast());
        // Left hand lays the board out again at once: the stock goes to the left.
        assertTrue(pile(14).view.getX() < stockX);
        Dialog levels = click(settings, R.id.tv_level_select);
        ((RadioGroup) levels.findViewById(R.id.rg_items)).getChildAt(2).performClick();
        click(levels, R.id.tv_confirm);
        assertFalse(levels.isShowing());
        assertEquals(activity.getString(R.string.level_black), text(settings, R.id.tv_level_select));
        assertTrue(click(settings, R.id.v_guide) instanceof GuideDialog);
        click(dialog(), R.id.tv_ok);
        settings.dismiss();

        settings = menu(R.id.mainButtonSettings);
        // Reopening shows every switch flipped and the chosen level, so they were all stored.
        assertEquals("3 On On Off Off", switches(settings));
        assertEquals(activity.getString(R.string.level_black), text(settings, R.id.tv_level_select));
        settings.dismiss();
        // The game in play keeps drawing one card; the next deal draws three, in Vegas, silently.
        tapStock();
        assertEquals(1, waste());
        // The tone count is taken before the new deal, so an unchanged count afterwards shows that
        // the draw with sound off made no tones.
        int tones = ShadowToneGenerator.getPlayedTones().size();
        newGameFromMenu();
        assertEquals("Score: $ -52", score());
        tapStock();
        assertEquals(3, waste());
        assertEquals(tones, ShadowToneGenerator.getPlayedTones().size());
        // Without the end animation the won dialog comes at once.
        win();
        assertTrue(dialog() instanceof WonDialog);
        assertTrue(dialog().isShowing());
    }

    private static String switches(Dialog settings) {
        StringBuilder labels = new StringBuilder();
        for (int id : SWITCHES) {
            // A space is added only before labels after the first, so the result has no leading
            // space.
            labels.append(labels.length() > 0 ? " " : "").append(text(settings, id));
        }
        return labels.toString();
    }
}
