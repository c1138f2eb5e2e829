/*
 * Shows the new-game menu with three buttons, whose listeners restart the game, deal a winnable
 * game or resume the current deal. The listeners reach back through the package-visible activity
 * and eventName fields, so their clicks are logged under the same key as the menu's own "show"
 * event.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.os.Bundle;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.solitaire.card.games.free.R;

public class NewGameMenuDialog extends BaseDialog {

	GameActivity activity;
	String eventName;

	public NewGameMenuDialog(GameActivity context) {
		super(context);
		activity = context;
		eventName = AppKeys.dialogNewGameKey;
		setupButtons();
	}

	private void setupButtons() {
		setContentView(R.layout.dialog_new_game_menu);
		findViewById(R.id.tv_new_game).setOnClickListener(new NewGameClickListener(this));
		findViewById(R.id.tv_new_winnable_game).setOnClickListener(new NewWinnableGameClickListener(this));
		Game.settings.isVegasMode();
		findViewById(R.id.tv_redeal).setOnClickListener(new ReplayClickListener(this));
	}

	@Override
	public void show() {
		// The "show" event is logged only after the dialog has been shown.
		super.show();
		// statistic trace
		Bundle bundle = new Bundle();
		bundle.putString("event", "show");
		activity.analytics.logEvent(eventName, bundle);
	}

}
