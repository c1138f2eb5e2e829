/*
 * Changes the language through the settings dialog and checks that the game restarts in it. Each
 * time it reads one text from the layout and one set in code. chooseLanguage() confirms an entry
 * and expects the activity to finish and start a new GameActivity. It then does what the system
 * would: destroys the old activity and builds the new one from that same intent.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weltavio.game.solitaire.ui.dialog.LanguageDialog;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LanguageTest extends MenuTestBase {
    /** Settings > language, the entry at this index, confirm; the app restarts in the same process. */
    void chooseLanguage(int index, String title) {
        Dialog languages = click(menu(R.id.mainButtonSettings), R.id.v_settings_change_language);
        assertTrue(languages instanceof LanguageDialog);
        // Entries are picked by position in the radio group; the title check catches a changed
        // order.
        RadioButton entry = (RadioButton) ((RadioGroup) languages.findViewById(R.id.rg_items)).getChildAt(index);
        assertEquals(title, entry.getText().toString());
        entry.performClick();
        click(languages, R.id.tv_confirm);
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), restart.getComponent().getClassName());

        controller.pause().stop().destroy();
        // Building from the captured intent gives the new activity whatever the restart intent
        // carries.
        controller = Robolectric.buildActivity(GameActivity.class, restart).setup();
        activity = controller.get();
        idle(3000);
    }

    /** The toolbar's settings button (from the layout) and the Vegas switch label (through StringResources). */
    void assertTexts(String settings, String off) {
        assertEquals(settings, ((TextView) activity.findViewById(R.id.mainButtonSettings)).getText().toString());
        Dialog dialog = menu(R.id.mainButtonSettings);
        assertEquals(off, text(dialog, R.id.v_vegas_mode));
        dialog.dismiss();
    }

    @Test
    public void chosenLanguageRestartsTheAppInIt() {
        start();
        chooseLanguage(2, "Deutsch");
        // The new activity's configuration must now carry the German locale.
        assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTexts("Einstellungen", "Aus");
        chooseLanguage(1, "English");
        assertTexts("Settings", "Off");
    }
}
