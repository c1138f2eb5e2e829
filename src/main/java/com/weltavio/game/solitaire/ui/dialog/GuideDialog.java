/*
 * Shows the guide layout with one OK button, whose GuideOkListener dismisses this dialog.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.content.Context;

import com.weltavio.solitaire.card.games.free.R;

public class GuideDialog extends BaseDialog {

	public GuideDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_guide);
		findViewById(R.id.tv_ok).setOnClickListener(new GuideOkListener(this));
	}

}
