/*
 * Handles the magic-wand button in NoMovableCardsDialog. It asks the activity to use a magic wand,
 * closes the dialog, then logs a "magic_wand" event under the lose-dialog analytics key.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.weltavio.game.solitaire.AppKeys;

class MagicWandClickListener implements View.OnClickListener
{
	final NoMovableCardsDialog dialog;

	MagicWandClickListener(NoMovableCardsDialog noMovableCardsDialog)
	{
		super();
		this.dialog = noMovableCardsDialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.activity.useMagicWand();
		dialog.dismiss();
		// click trace
		Bundle bundle = new Bundle();
		bundle.putString("event", "magic_wand");
		dialog.activity.analytics.logEvent(AppKeys.dialogLoseKey, bundle);
	}

}
