/*
 * Builds the language picker as a list dialog. Each row pairs a title from pref_language_titles
 * with the icon at the same index in pref_language_icons, and the row for the stored language is
 * preselected. The parallel pref_language_values array goes to LanguageConfirmListener, which maps
 * the selected row back to a language value.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.content.res.TypedArray;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.solitaire.card.games.free.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageDialog extends ListDialog {

	GameActivity activity;

	public LanguageDialog(GameActivity activity) {
		super(activity, activity.getString(R.string.settings_change_language));
		this.activity = activity;

		String[] titles = activity.getResources().getStringArray(R.array.pref_language_titles);

		String currentLanguage = Game.settings.getLanguage();

		// Stays 0 when the stored language is not in the values array, so the first row is
		// preselected.
		int selectedPos = 0;

		String[] languages = activity.getResources().getStringArray(R.array.pref_language_values);

		for (int i = 0; i < languages.length; i++) {
			if (currentLanguage.equals(languages[i])) {
				selectedPos = i;
				break;
			}
		}

		List<String> titleList = new ArrayList<String>();
		List<Integer> resIds = new ArrayList<Integer>();

		TypedArray icons = context.getResources().obtainTypedArray(R.array.pref_language_icons);
		for (int i = 0; i < titles.length; i++) {
			titleList.add(titles[i]);
			// getResourceId returns 0 when there is no icon at index i.
			resIds.add(icons.getResourceId(i, 0));
		}
		// The TypedArray must be recycled once its ids have been read.
		icons.recycle();

		setItems(titleList, resIds, selectedPos, null);

		showCancelButton();

		setConfirmButton(R.string.button_confirm, new LanguageConfirmListener(this, languages));
	}
}
