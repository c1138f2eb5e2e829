/*
 * Closes the guide dialog it was built with when its OK button is tapped.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

class GuideOkListener implements View.OnClickListener
{
	final GuideDialog dialog;

	GuideOkListener(GuideDialog guideDialog)
	{
		super();
		dialog = guideDialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
