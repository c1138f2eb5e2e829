/*
 * Handles the new-game button of NewGameMenuDialog. It restarts through the dealer, closes the
 * menu, logs "new_game" under the menu's eventName and then asks the activity to schedule an ad
 * check.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.weltavio.game.solitaire.Game;

class NewGameClickListener implements View.OnClickListener {
	final NewGameMenuDialog dialog;

	NewGameClickListener(NewGameMenuDialog newGameMenuDialog)
	{
		super();
		this.dialog = newGameMenuDialog;
	}

	@Override
	public void onClick(View view)
	{
		Game.dealer.restart();
		dialog.dismiss();
		// click trace
		Bundle bundle = new Bundle();
		bundle.putString("event", "new_game");
		dialog.activity.analytics.logEvent(dialog.eventName, bundle);
		dialog.activity.scheduleAdCheck();
	}

}
