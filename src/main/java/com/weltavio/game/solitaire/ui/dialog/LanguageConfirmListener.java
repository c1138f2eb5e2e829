/*
 * Applies the language picked in LanguageDialog. A choice that differs from the stored language is
 * saved and the app restarts; picking the current language just closes the dialog.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

import com.weltavio.game.solitaire.Game;

class LanguageConfirmListener implements View.OnClickListener {
	final LanguageDialog dialog;
	final String[] languages;

	LanguageConfirmListener(LanguageDialog languageDialog, String[] languages)
	{
		super();
		this.dialog = languageDialog;
		this.languages = languages;
	}

	@Override
	public void onClick(View view)
	{
		// The languages array is indexed by the dialog's selected row, so it must list values in
		// the same order as the rows.
		if (!languages[dialog.getSelectedIndex()].equals(Game.settings.getLanguage())) {
			Game.settings.setLanguage(languages[dialog.getSelectedIndex()]);
			dialog.activity.restartApp();
		} else {
			dialog.dismiss();
		}
	}
}
