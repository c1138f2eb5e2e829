/*
 * Opens a hidden game-number input after five taps on the settings title within three seconds. It
 * does this by replacing the settings dialog with an InputDialog whose confirm button is handled
 * by CodeConfirmListener.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import com.weltavio.game.solitaire.Game;
import com.weltavio.solitaire.card.games.free.R;

class SettingsTitleClickListener implements View.OnClickListener
{
	final SettingsDialog dialog;
	/**
	 * Holds the last five tap times, oldest first. All start at 0, so before the fifth tap the
	 * check compares against boot time and fails once uptime exceeds 3000 ms.
	 */
	long[] clickTimes;

	SettingsTitleClickListener(SettingsDialog settingsDialog)
	{
		super();
		this.dialog = settingsDialog;
		clickTimes = new long[5];
	}

	@Override
	public void onClick(View view)
	{

		// keep the times of the last five clicks
		System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
		clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();

		// five clicks within three seconds open the game number input
		boolean hack = SystemClock.uptimeMillis() - clickTimes[0] <= 3000L;

		// Taps at 10000, 10500, 11000, 11800 and 12600 ms span 2600 ms and open the input; if the
		// last tap came at 13100 ms instead, the span would be 3100 ms and nothing would open.
		if (hack) {
			dialog.dismiss();

			// Any draw mode other than "1" counts as 3, so game id 42 with mode "3" passes "42_3"
			// to the input dialog.
			int numCards = "1".equals(Game.settings.getDrawMode()) ? 1 : 3;
			InputDialog inputDialog = new InputDialog(dialog.activity, Game.dealer.getGameId() + "_" + numCards);
			inputDialog.setConfirmButton(R.string.button_confirm, new CodeConfirmListener(this, inputDialog));
			inputDialog.setDefaultCancelButton();
			inputDialog.show();
		}
	}
	
}
