/*
 * Closes the settings dialog, opens a SupportUsDialog with both flags false and logs the
 * menuSupportUsKey event with no parameters.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

import com.weltavio.game.solitaire.AppKeys;

class RateClickListener implements View.OnClickListener
{
	final SettingsDialog dialog;

	RateClickListener(SettingsDialog settingsDialog)
	{
		super();
		this.dialog = settingsDialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
		new SupportUsDialog(dialog.activity, false, false).show();
		// statistic trace
		dialog.activity.analytics.logEvent(AppKeys.menuSupportUsKey, null);

	}
}
