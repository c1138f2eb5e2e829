/*
 * Shows the no-moves dialog, which offers a new game, a winnable deal, a replay or a magic wand,
 * each handled by its own listener. Every one of those listeners, and show() itself, logs under
 * AppKeys.dialogLoseKey through the package-visible activity field.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.cache.MagicWandHelper;
import com.weltavio.game.solitaire.util.StringResources;
import com.weltavio.solitaire.card.games.free.R;

public class NoMovableCardsDialog extends BaseDialog {

	GameActivity activity;

	public NoMovableCardsDialog(GameActivity activity) {
		super(activity);
		this.activity = activity;
		setupButtons();
	}

	private void setupButtons() {
		setContentView(R.layout.dialog_no_movable_cards);
		findViewById(R.id.tv_new_game).setOnClickListener(new NoMovesNewGameListener(this));
		findViewById(R.id.tv_new_winnable_game).setOnClickListener(new NoMovesWinnableListener(this));
		Game.settings.isVegasMode();
		findViewById(R.id.tv_redeal).setOnClickListener(new NoMovesReplayListener(this));

		// The wand label set below shows the wand count in parentheses, for example ending in "
		// (2)" with two wands. The count is read once, when the dialog is built.
		findViewById(R.id.v_magic_wand).setOnClickListener(new MagicWandClickListener(this));

		((TextView) findViewById(R.id.tv_magic_wand)).setText(StringResources.getString(R.string.magic_wand) + " (" + MagicWandHelper.getMagicWandsInt() + ")");
	}

	@Override
	public void show() {
		super.show();
		// statistic trace
		Bundle bundle = new Bundle();
		bundle.putString("event", "show");
		activity.analytics.logEvent(AppKeys.dialogLoseKey, bundle);
	}

}
