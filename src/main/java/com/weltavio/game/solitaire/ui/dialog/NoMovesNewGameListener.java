/*
 * Handles the new-game button of NoMovableCardsDialog. It restarts through the dealer, closes the
 * dialog, logs "new_game" under the lose key, then schedules an ad check on the activity.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.Game;

class NoMovesNewGameListener implements View.OnClickListener
{
	final NoMovableCardsDialog dialog;

	NoMovesNewGameListener(NoMovableCardsDialog noMovableCardsDialog)
	{
		super();
		this.dialog = noMovableCardsDialog;
	}

	@Override
	public void onClick(View view)
	{
		Game.dealer.restart();
		dialog.dismiss();

		// click trace
		Bundle bundle = new Bundle();
		bundle.putString("event", "new_game");
		dialog.activity.analytics.logEvent(AppKeys.dialogLoseKey, bundle);
		dialog.activity.scheduleAdCheck();
	}
}
