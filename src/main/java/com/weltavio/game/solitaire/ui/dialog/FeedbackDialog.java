/*
 * Turns InputDialog into a feedback form. The input, which starts empty, becomes a multi-line box
 * of at least four lines, and the caller's title is shown in tv_title. The confirm button goes to
 * FeedbackSendListener, and setDefaultCancelButton adds the cancel button.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.solitaire.card.games.free.R;

/**
 * Opened after a rating below five stars: the player writes feedback, which the confirm button
 * sends by e-mail.
 */
public class FeedbackDialog extends InputDialog {

	GameActivity activity;
	/**
	 * Kept because FeedbackSendListener uses it as both the mail subject and the chooser title.
	 */
	String title;

	public FeedbackDialog(GameActivity activity, String title) {
		super(activity, "");
		this.activity = activity;
		this.title = title;
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
		inputView.setSingleLine(false);
		inputView.setMinLines(4);
		setConfirmButton(R.string.button_confirm, new FeedbackSendListener(this));
		setDefaultCancelButton();
	}
}
