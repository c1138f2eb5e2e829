/*
 * Reacts to the draw-count switch in the settings dialog. A checked switch stores draw count "3"
 * and an unchecked one stores "1", the same mapping SettingsDialog uses when it sets the switch
 * from getDrawMode(). It then tells the player the change takes effect later, re-initialises the
 * solver, logs the chosen count and marks the dialog as changed.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.Game;
import com.weltavio.solitaire.card.games.free.R;

class CardsNumberChangeListener implements CompoundButton.OnCheckedChangeListener
{
	final SettingsDialog dialog;

	CardsNumberChangeListener(SettingsDialog settingsDialog)
	{
		super();
		this.dialog = settingsDialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean checked)
	{
		Game.settings.setDrawCount(checked ? "3" : "1");
		Game.showMessage(dialog.activity.getString(R.string.setting_take_effect), dialog.activity);
		dialog.activity.initSolver();
		// statistic trace
		Bundle bundle = new Bundle();
		bundle.putInt("value", checked ? 3 : 1);
		dialog.activity.analytics.logEvent(AppKeys.menuDrawCountKey, bundle);
		dialog.settingsChanged = true;
	}
}
