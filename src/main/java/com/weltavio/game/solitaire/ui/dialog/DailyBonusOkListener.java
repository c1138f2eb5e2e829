/*
 * Keeps the dialog and only dismisses it on a click, so any work done on close must hang on the
 * dialog's dismiss listener.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

/**
 * Closes the daily bonus dialog; its dismiss listener grants the wands.
 */
class DailyBonusOkListener implements View.OnClickListener
{
	final DailyBonusDialog dialog;

	DailyBonusOkListener(DailyBonusDialog dailyBonusDialog)
	{
		super();
		dialog = dailyBonusDialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
