/*
 * Confirms the game-number input that SettingsTitleClickListener opens: the typed text is parsed
 * as an int and dealt as that game, then the input closes.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.util.ToastUtil;

class CodeConfirmListener implements View.OnClickListener
{
	final SettingsTitleClickListener owner;
	final InputDialog inputDialog;

	CodeConfirmListener(SettingsTitleClickListener settingsTitleClickListener, InputDialog inputDialog2)
	{
		super();
		this.owner = settingsTitleClickListener;
		this.inputDialog = inputDialog2;
	}

	@Override
	public void onClick(View view)
	{
		try {
			// Text such as "42" deals game 42; empty or non-numeric text throws
			// NumberFormatException, so the input stays open and the exception message is shown in
			// a long toast.
			int gamenumber = Integer.parseInt(inputDialog.getInputText());
			Game.dealer.dealGame(true, gamenumber);
			inputDialog.dismiss();
		} catch (Exception e) {
			ToastUtil.show(e.getMessage(), Toast.LENGTH_LONG);
		}
	}

}
