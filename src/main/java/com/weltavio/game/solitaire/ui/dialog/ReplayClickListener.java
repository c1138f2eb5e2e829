package com.weltavio.game.solitaire.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.weltavio.game.solitaire.Game;

class ReplayClickListener implements View.OnClickListener
{
	final NewGameMenuDialog v;

	ReplayClickListener(NewGameMenuDialog newGameMenuDialog)
	{
		super();
		this.v = newGameMenuDialog;
	}
	
	@Override
	public void onClick(View view)
	{
		// Replays the current deal instead of dealing a fresh one, then dismisses, logs and
		// schedules the ad check.
		Game.dealer.resume();
		v.dismiss();
		// click trace
		Bundle bundle = new Bundle();
		bundle.putString("event", "replay");
		v.activity.analytics.logEvent(v.eventName, bundle);
		v.activity.scheduleAdCheck();
	}
}
