/*
 * Forwards a cancel click to the dialog's cancelListener as it stands at click time; when no
 * listener is set, the click does nothing.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

class MessageCancelListener implements View.OnClickListener {
	final MessageDialog dialog;

	MessageCancelListener(MessageDialog messageDialog)
	{
		super();
		this.dialog = messageDialog;
	}

	@Override
	public void onClick(View view)
	{
		if (dialog.cancelListener != null) {
			dialog.cancelListener.onClick(view);
		}
	}
}
