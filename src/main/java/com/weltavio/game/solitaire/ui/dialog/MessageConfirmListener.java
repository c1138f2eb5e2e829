/*
 * Forwards a confirm click to the dialog's confirmListener as it stands at click time; when no
 * listener is set, the click does nothing.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

class MessageConfirmListener implements View.OnClickListener {
	final MessageDialog dialog;

	MessageConfirmListener(MessageDialog messageDialog)
	{
		super();
		this.dialog = messageDialog;
	}

	@Override
	public void onClick(View view)
	{
		if (dialog.confirmListener != null) {
			dialog.confirmListener.onClick(view);
		}
	}
}
