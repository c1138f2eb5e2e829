/*
 * Attached to tv_cancel in ListDialog's constructor, before showCancelButton makes the button
 * visible and labels it.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

/**
 * The list dialog's cancel button: closes the dialog with no other effect.
 */
class ListCancelListener implements View.OnClickListener
{
	final ListDialog dialog;

	ListCancelListener(ListDialog listDialog)
	{
		super();
		this.dialog = listDialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
