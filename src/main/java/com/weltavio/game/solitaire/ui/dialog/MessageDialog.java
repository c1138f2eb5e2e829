/*
 * Shows a title, a message and up to two buttons. Each button view keeps a fixed forwarding
 * listener that reads confirmListener or cancelListener at click time, so the set*Button methods
 * can install or replace handlers after construction. A click never dismisses the dialog on its
 * own; the handler has to do it, as MessageDismissListener does for the default cancel button.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weltavio.game.solitaire.util.StringResources;
import com.weltavio.solitaire.card.games.free.R;

public class MessageDialog extends BaseDialog {

	private View buttonLayout;
	private TextView confirmButton;
	protected TextView cancelButton;
	View.OnClickListener confirmListener;
	View.OnClickListener cancelListener;

	public MessageDialog(Context context, String title, String message) {
		this(context, R.layout.dialog_message, title, message);
	}

	/**
	 * For subclasses whose layout holds the same views plus their own.
	 */
	MessageDialog(Context context, int layoutResId, String title, String message) {
		// The layout must contain tv_title, tv_message, bottom_btn_layout, tv_confirm and
		// tv_cancel; otherwise the lookups below return null and the calls on them fail.
		super(context);
		setContentView(layoutResId);
		((TextView) findViewById(R.id.tv_title)).setText(title);
		((TextView) findViewById(R.id.tv_message)).setText(message);

		buttonLayout = findViewById(R.id.bottom_btn_layout);
		confirmButton = (TextView) findViewById(R.id.tv_confirm);
		cancelButton = (TextView) findViewById(R.id.tv_cancel);

		confirmButton.setOnClickListener(new MessageConfirmListener(this));
		cancelButton.setOnClickListener(new MessageCancelListener(this));
	}

	public void setDefaultCancelButton() {
		setCancelButton(R.string.button_cancel, new MessageDismissListener(this));
	}

	public void setConfirmButton(int stringResId, View.OnClickListener l) {
		setConfirmButton(StringResources.getString(stringResId), l);
	}

	/**
	 * Makes both the shared button row and this button visible, because either button can be the
	 * first one configured.
	 */
	public void setConfirmButton(String text, View.OnClickListener l) {
		buttonLayout.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText(text);
		confirmListener = l;
	}

	public void setCancelButton(int stringResId, View.OnClickListener l) {
		setCancelButton(StringResources.getString(stringResId), l);
	}

	public void setCancelButton(String text, View.OnClickListener l) {
		buttonLayout.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText(text);
		cancelListener = l;
	}
	
}
