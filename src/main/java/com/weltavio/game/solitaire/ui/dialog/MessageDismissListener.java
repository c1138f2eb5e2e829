/*
 * Dismisses its MessageDialog on click; setDefaultCancelButton uses it as the cancel handler.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

class MessageDismissListener implements View.OnClickListener
{
	final MessageDialog dialog;
	public MessageDismissListener(MessageDialog messageDialog)
	{
		super();
		this.dialog = messageDialog;
	}
	
	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
