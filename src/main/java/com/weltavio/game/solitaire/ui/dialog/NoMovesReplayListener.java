/*
 * Handles the replay button of NoMovableCardsDialog. It resumes through the dealer, closes the
 * dialog, logs "replay" under the lose key, then schedules an ad check on the activity.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.Game;

class NoMovesReplayListener implements View.OnClickListener
{
	final NoMovableCardsDialog dialog;

	NoMovesReplayListener(NoMovableCardsDialog noMovableCardsDialog)
	{
		super();
		this.dialog = noMovableCardsDialog;
	}

	@Override
	public void onClick(View view)
	{
		Game.dealer.resume();
		dialog.dismiss();

		// click trace
		Bundle bundle = new Bundle();
		bundle.putString("event", "replay");
		dialog.activity.analytics.logEvent(AppKeys.dialogLoseKey, bundle);
		dialog.activity.scheduleAdCheck();
	}
}
