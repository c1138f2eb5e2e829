/*
 * Builds the daily bonus dialog. It sets the dialog_daily_bonus layout, writes the bonus amount
 * into tv_bonus_value and attaches DailyBonusOkListener to tv_ok.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.widget.TextView;

import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.solitaire.card.games.free.R;

/**
 * Shows the day's magic wand bonus: 20 on the first day, then as many as the day number. The
 * wands are granted by the dismiss listener; the dialog is not cancelable, so its button closes
 * it.
 */
public class DailyBonusDialog extends BaseDialog {

	GameActivity activity;

	public DailyBonusDialog(GameActivity activity, int dayCount) {
		super(activity);
		this.activity = activity;
		setContentView(R.layout.dialog_daily_bonus);
		((TextView) findViewById(R.id.tv_bonus_value)).setText("+" + (dayCount == 1 ? 20 : dayCount));
		findViewById(R.id.tv_ok).setOnClickListener(new DailyBonusOkListener(this));
	}
}
