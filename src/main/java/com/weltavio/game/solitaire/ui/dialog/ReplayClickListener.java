/*
 * Handles the replay button of NewGameMenuDialog. It resumes through the dealer, closes the menu,
 * logs "replay" under the menu's eventName, then schedules an ad check.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.weltavio.game.solitaire.Game;

class ReplayClickListener implements View.OnClickListener
{
	final NewGameMenuDialog dialog;

	ReplayClickListener(NewGameMenuDialog newGameMenuDialog)
	{
		super();
		this.dialog = newGameMenuDialog;
	}
	
	@Override
	public void onClick(View view)
	{
		Game.dealer.resume();
		dialog.dismiss();
		// click trace
		Bundle bundle = new Bundle();
		bundle.putString("event", "replay");
		dialog.activity.analytics.logEvent(dialog.eventName, bundle);
		dialog.activity.scheduleAdCheck();
	}
}
