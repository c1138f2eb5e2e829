package com.weltavio.game.solitaire;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltavio.game.solitaire.ui.dialog.LanguageDialog;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LanguageTest extends MenuTestBase {
    @Test
    public void chosenLanguageRestartsTheAppInIt() {
        start();
        Dialog languages = click(menu(R.id.mainButtonSettings), R.id.v_settings_change_language);
        assertTrue(languages instanceof LanguageDialog);
        RadioButton german = (RadioButton) ((RadioGroup) languages.findViewById(R.id.rg_items)).getChildAt(2);
        assertEquals("Deutsch", german.getText().toString());
        german.performClick();
        click(languages, R.id.tv_confirm);
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), restart.getComponent().getClassName());

        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(GameActivity.class, restart).setup();
        activity = controller.get();
        idle(3000);
        assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
