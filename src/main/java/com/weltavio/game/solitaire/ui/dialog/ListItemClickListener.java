package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

// forwards clicks to the dialog's listener, if one is set
class ListItemClickListener implements View.OnClickListener {
	final ListDialog dialog;

	ListItemClickListener(ListDialog listDialog)
	{
		super();
		this.dialog = listDialog;
	}

	@Override
	public void onClick(View view)
	{
		// clickListener is read at click time, so it can be set after this is attached.
		if (dialog.clickListener != null) {
			dialog.clickListener.onClick(view);
		}
	}
}
