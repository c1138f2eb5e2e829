package com.weltavio.game.solitaire.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.weltavio.game.solitaire.Game;

class NewWinnableGameClickListener implements View.OnClickListener
{
	final NewGameMenuDialog dialog;
	NewWinnableGameClickListener(NewGameMenuDialog newGameMenuDialog)
	{
		super();
		this.dialog = newGameMenuDialog;
	}

	@Override
	public void onClick(View view)
	{
		// Same sequence as the new-game button, but deals through deal(true) and logs
		// "new_winnable_game".
		Game.dealer.deal(true);
		dialog.dismiss();
		// click trace
		Bundle bundle = new Bundle();
		bundle.putString("event", "new_winnable_game");
		dialog.activity.analytics.logEvent(dialog.eventName, bundle);
		dialog.activity.scheduleAdCheck();
	}
}
