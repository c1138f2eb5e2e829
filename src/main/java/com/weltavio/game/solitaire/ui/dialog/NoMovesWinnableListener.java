package com.weltavio.game.solitaire.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.Game;

class NoMovesWinnableListener implements View.OnClickListener
{
	final NoMovableCardsDialog dialog;

	NoMovesWinnableListener(NoMovableCardsDialog noMovableCardsDialog)
	{
		super();
		this.dialog = noMovableCardsDialog;
	}

	@Override
	public void onClick(View view)
	{
		// Same order as the new-game button, using deal(true) and logging "new_winnable_game"
		// under the lose key.
		Game.dealer.deal(true);
		dialog.dismiss();

		// click trace
		Bundle bundle = new Bundle();
		bundle.putString("event", "new_winnable_game");
		dialog.activity.analytics.logEvent(AppKeys.dialogLoseKey, bundle);
		dialog.activity.scheduleAdCheck();
	}
	
}
